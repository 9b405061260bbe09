/*
 * Binds the common-user hot-chat item: a LinearLayout root holding an avatar, name and content
 * text, and a level badge built from two frames, an image and a text. Both inflate methods feed
 * bind. bind resolves seven children by id in field order and casts the root for the eighth
 * reference. The first missing id stops bind with a NullPointerException that names the resource,
 * so no partial binding is returned.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.CircleImageView;

import resources.AppResources;

public final class ItemErlangLiveroomHotchatsCommonUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final FrameLayout flLevel;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  /**
   * This is not a child view. bind assigns the root view here, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout llBarrageContent;

  @NonNull
  public final TextView name;

  /**
   * Looked up by the rl_level id, separately from flLevel, which uses fl_level. If the element
   * with either id is not a FrameLayout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlLevel;

  @NonNull
  public final TextView tvLevel;

  private ItemErlangLiveroomHotchatsCommonUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull FrameLayout flLevel, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivLevel, @NonNull LinearLayout llBarrageContent, @NonNull TextView name,
      @NonNull FrameLayout rlLevel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.content = content;
    this.flLevel = flLevel;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.llBarrageContent = llBarrageContent;
    this.name = name;
    this.rlLevel = rlLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCommonUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCommonUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added to it below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_erlang_liveroom_hotchats_common_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCommonUserBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the failed view. For
    // example, with content found and fl_level absent, id equals fl_level when the block exits.
    missingId: {
      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_level;
      FrameLayout flLevel = ViewBindings.findChildViewById(rootView, id);
      if (flLevel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // The cast comes after iv_level and before name. A non-LinearLayout root fails here with
      // ClassCastException rather than the missing-view exception.
      LinearLayout llBarrageContent = (LinearLayout) rootView;

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_level;
      FrameLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ItemErlangLiveroomHotchatsCommonUserBinding((LinearLayout) rootView, content,
          flLevel, ivAvatar, ivLevel, llBarrageContent, name, rlLevel, tvLevel);
    }
    // Runs only after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
