/*
 * Binds a pendant overlay made of three image views, a nested ConstraintLayout and a Lottie icon,
 * under a ConstraintLayout root. inflate creates the tree and bind resolves the five children in
 * declaration order. The first absent child stops resolution, and no binding is returned; an
 * exception names that child instead.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import resources.AppResources;

public final class LayoutPortraitShotPendantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveShow;

  @NonNull
  public final ImageView ivSLiveShow;

  @NonNull
  public final ImageView ivShot;

  /**
   * A child ConstraintLayout found by its own id, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutShot;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  private LayoutPortraitShotPendantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveShow, @NonNull ImageView ivSLiveShow, @NonNull ImageView ivShot,
      @NonNull ConstraintLayout layoutShot, @NonNull SkinnableLottieImageView playingIcon) {
    this.rootView = rootView;
    this.ivLiveShow = ivLiveShow;
    this.ivSLiveShow = ivSLiveShow;
    this.ivShot = ivShot;
    this.layoutShot = layoutShot;
    this.playingIcon = playingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitShotPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitShotPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is a separate addView call, made just
    // when attachToParent is true, with a non-null parent required then.
    View root = inflater.inflate(AppResources.LayoutIds.layout_portrait_shot_pendant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitShotPendantBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup. If, say, iv_shot is missing after both live-show
    // images are found, the break leaves id at iv_shot and the message reports it.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_live_show;
      ImageView ivLiveShow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_s_live_show;
      ImageView ivSLiveShow = ViewBindings.findChildViewById(rootView, id);
      if (ivSLiveShow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_shot;
      ImageView ivShot = ViewBindings.findChildViewById(rootView, id);
      if (ivShot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_shot;
      ConstraintLayout layoutShot = ViewBindings.findChildViewById(rootView, id);
      if (layoutShot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playing_icon;
      // The lookup is generic, so the result is assigned straight to SkinnableLottieImageView; a
      // view with this id of a different class throws ClassCastException.
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found.
      return new LayoutPortraitShotPendantBinding((ConstraintLayout) rootView, ivLiveShow,
          ivSLiveShow, ivShot, layoutShot, playingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
