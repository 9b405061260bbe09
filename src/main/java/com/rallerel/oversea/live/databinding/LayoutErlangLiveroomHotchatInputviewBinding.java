/*
 * Inflates the hot-chat input layout, whose root is an ErlangLiveBarrageInputLayout, and resolves
 * its required child views into final fields. Every inflate path ends in bind. bind looks up eight
 * children by resource id in a fixed order and builds the binding only when all eight are present.
 * The rlInput field is not looked up: it is the root itself, so it and getRoot return the same
 * object. Once built, a binding holds only these final view references.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class LayoutErlangLiveroomHotchatInputviewBinding implements ViewBinding {
  @NonNull
  private final ErlangLiveBarrageInputLayout rootView;

  @NonNull
  public final MgFrescoImageView commentSendIconUnuse;

  @NonNull
  public final EditText editLiveroomInputHotchat;

  @NonNull
  public final MgFrescoImageView imgLiveroomGift;

  @NonNull
  public final ImageView meetSceneLiveEnter;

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

  private LayoutErlangLiveroomHotchatInputviewBinding(
      @NonNull ErlangLiveBarrageInputLayout rootView,
      @NonNull MgFrescoImageView commentSendIconUnuse, @NonNull EditText editLiveroomInputHotchat,
      @NonNull MgFrescoImageView imgLiveroomGift, @NonNull ImageView meetSceneLiveEnter,
      @NonNull FrameLayout right, @NonNull ErlangLiveBarrageInputLayout rlInput,
      @NonNull LinearLayout rlLiveroomGift, @NonNull CustomSlideSwitch rlSwitchYelling,
      @NonNull CustomGradientRoundedStrokeView themeBg) {
    this.rootView = rootView;
    this.commentSendIconUnuse = commentSendIconUnuse;
    this.editLiveroomInputHotchat = editLiveroomInputHotchat;
    this.imgLiveroomGift = imgLiveroomGift;
    this.meetSceneLiveEnter = meetSceneLiveEnter;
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
  public static LayoutErlangLiveroomHotchatInputviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against a
    // container, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangLiveroomHotchatInputviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_liveroom_hotchat_inputview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangLiveroomHotchatInputviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if edit_liveroom_input_hotchat is absent, the block exits after two
    // lookups, the later lookups never run, and the error names that id.
    missingId: {
      id = AppResources.ViewIds.comment_send_icon_unuse;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is the only thing that triggers the break.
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

      id = AppResources.ViewIds.meet_scene_live_enter;
      ImageView meetSceneLiveEnter = ViewBindings.findChildViewById(rootView, id);
      if (meetSceneLiveEnter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      FrameLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // There is no lookup here: the root fills rlInput, so a root of another type throws
      // ClassCastException rather than the missing-view error, and id still holds right.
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

      // Reached only when all eight lookups returned views.
      return new LayoutErlangLiveroomHotchatInputviewBinding((ErlangLiveBarrageInputLayout) rootView,
          commentSendIconUnuse, editLiveroomInputHotchat, imgLiveroomGift, meetSceneLiveEnter,
          right, rlInput, rlLiveroomGift, rlSwitchYelling, themeBg);
    }
    // Reached only through a break; getResourceName turns the integer id into its readable
    // resource name, which the thrown message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
