/*
 * Inflates the live-room input dialog layout, whose root is an ErlangLiveBarrageInputLayout, and
 * resolves its required child views into final fields. Every inflate path ends in bind. bind looks
 * up seven children by resource id in a fixed order and constructs the binding only when all seven
 * exist. The rlInput field is the root itself rather than a looked-up child, so it and getRoot
 * return the same object.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;
import com.rallerel.oversea.live.erlang.widget.CustomGradientRoundedStrokeView;

import resources.AppResources;

public final class LayoutErlangLiveroomInputDialogBinding implements ViewBinding {
  @NonNull
  private final ErlangLiveBarrageInputLayout rootView;

  @NonNull
  public final MgFrescoImageView commentSendIconUnuse;

  @NonNull
  public final EditText editLiveroomInputHotchat;

  @NonNull
  public final MgFrescoImageView imgLiveroomGift;

  @NonNull
  public final FrameLayout right;

  /**
   * Refers to the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ErlangLiveBarrageInputLayout rlInput;

  @NonNull
  public final LinearLayout rlLiveroomGift;

  @NonNull
  public final CustomSlideSwitch rlSwitchYelling;

  @NonNull
  public final CustomGradientRoundedStrokeView themeBg;

  private LayoutErlangLiveroomInputDialogBinding(@NonNull ErlangLiveBarrageInputLayout rootView,
      @NonNull MgFrescoImageView commentSendIconUnuse, @NonNull EditText editLiveroomInputHotchat,
      @NonNull MgFrescoImageView imgLiveroomGift, @NonNull FrameLayout right,
      @NonNull ErlangLiveBarrageInputLayout rlInput, @NonNull LinearLayout rlLiveroomGift,
      @NonNull CustomSlideSwitch rlSwitchYelling,
      @NonNull CustomGradientRoundedStrokeView themeBg) {
    this.rootView = rootView;
    this.commentSendIconUnuse = commentSendIconUnuse;
    this.editLiveroomInputHotchat = editLiveroomInputHotchat;
    this.imgLiveroomGift = imgLiveroomGift;
    this.right = right;
    this.rlInput = rlInput;
    this.rlLiveroomGift = rlLiveroomGift;
    this.rlSwitchYelling = rlSwitchYelling;
    this.themeBg = themeBg;
  }

  @Override
  @NonNull
  public ErlangLiveBarrageInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlangLiveroomInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against a
    // container, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangLiveroomInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_liveroom_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangLiveroomInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if img_liveroom_gift is absent, the block exits after three lookups, the
    // rest never run, and the error names img_liveroom_gift.
    missingId: {
      id = AppResources.ViewIds.comment_send_icon_unuse;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is the only trigger for the break.
      MgFrescoImageView commentSendIconUnuse = ViewBindings.findChildViewById(rootView, id);
      if (commentSendIconUnuse == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edit_liveroom_input_hotchat;
      EditText editLiveroomInputHotchat = ViewBindings.findChildViewById(rootView, id);
      if (editLiveroomInputHotchat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_liveroom_gift;
      MgFrescoImageView imgLiveroomGift = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveroomGift == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      FrameLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // There is no lookup here: the root fills rlInput, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ErlangLiveBarrageInputLayout rlInput = (ErlangLiveBarrageInputLayout) rootView;

      id = AppResources.ViewIds.rl_liveroom_gift;
      LinearLayout rlLiveroomGift = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveroomGift == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_switch_yelling;
      CustomSlideSwitch rlSwitchYelling = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchYelling == null) {
        break missingId;
      }

      id = AppResources.ViewIds.theme_bg;
      CustomGradientRoundedStrokeView themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new LayoutErlangLiveroomInputDialogBinding((ErlangLiveBarrageInputLayout) rootView,
          commentSendIconUnuse, editLiveroomInputHotchat, imgLiveroomGift, right, rlInput,
          rlLiveroomGift, rlSwitchYelling, themeBg);
    }
    // Reached only through a break; getResourceName turns the integer id into its readable
    // resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
