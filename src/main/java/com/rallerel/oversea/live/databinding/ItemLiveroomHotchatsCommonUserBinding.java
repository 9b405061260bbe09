/*
 * Gives typed access to the item_liveroom_hotchats_common_user layout: a LinearLayout root holding
 * a content TextView, a CircleImageView, an ImageView, a FrameLayout and a second TextView. The
 * inflate overloads hand the tree to bind, which resolves the five children in order and throws on
 * the first ID that is not found; every field of the finished holder is final.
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

public final class ItemLiveroomHotchatsCommonUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final FrameLayout rlLevel;

  @NonNull
  public final TextView tvLevel;

  private ItemLiveroomHotchatsCommonUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLevel,
      @NonNull FrameLayout rlLevel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.rlLevel = rlLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveroomHotchatsCommonUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomHotchatsCommonUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root;
    // attaching is done by addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.LayoutIds.item_liveroom_hotchats_common_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomHotchatsCommonUserBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it at the missing view; if content
    // and iv_avatar exist but iv_level does not, the exception names iv_level, and rl_level and
    // tv_level are not searched.
    missingId: {
      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_avatar;
      // The generic lookup result is cast to CircleImageView on assignment, so a view of another
      // class under iv_avatar throws ClassCastException rather than the missing-view error.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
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

      return new ItemLiveroomHotchatsCommonUserBinding((LinearLayout) rootView, content, ivAvatar,
          ivLevel, rlLevel, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
