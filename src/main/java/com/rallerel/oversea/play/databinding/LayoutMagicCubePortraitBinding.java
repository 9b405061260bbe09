/*
 * Collects typed references to the layout_magic_cube_portrait layout: a CardView, three
 * SkinnableFrameLayouts, two ImageViews, a Layer and a TextView under a ConstraintLayout root. The
 * inflate overloads feed into bind, and bind can also wrap a root inflated elsewhere. bind
 * performs the id lookups in a fixed order, fills llPlayerRootContainer with the root itself, and
 * constructs the binding only if nothing is missing. Otherwise it throws an exception naming the
 * first id whose lookup returned null.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.res.ResourceIds;

public final class LayoutMagicCubePortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlayerContainer;

  @NonNull
  public final SkinnableFrameLayout clCubeTopContainer;

  @NonNull
  public final SkinnableFrameLayout flVideoPlayRootPlayerBg;

  @NonNull
  public final SkinnableFrameLayout flVideoPlayRootPlayerBottom;

  @NonNull
  public final ImageView ivBackToFullscreen;

  @NonNull
  public final ImageView ivMagicCubeTip;

  @NonNull
  public final Layer layerBackToFullscreen;

  /**
   * Holds rootView again, because bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout llPlayerRootContainer;

  @NonNull
  public final TextView tvBackToFullscreen;

  /**
   * Private, so the only source of instances is bind, once all eight child views are known to be
   * present.
   */
  private LayoutMagicCubePortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlayerContainer, @NonNull SkinnableFrameLayout clCubeTopContainer,
      @NonNull SkinnableFrameLayout flVideoPlayRootPlayerBg,
      @NonNull SkinnableFrameLayout flVideoPlayRootPlayerBottom,
      @NonNull ImageView ivBackToFullscreen, @NonNull ImageView ivMagicCubeTip,
      @NonNull Layer layerBackToFullscreen, @NonNull ConstraintLayout llPlayerRootContainer,
      @NonNull TextView tvBackToFullscreen) {
    this.rootView = rootView;
    this.cardPlayerContainer = cardPlayerContainer;
    this.clCubeTopContainer = clCubeTopContainer;
    this.flVideoPlayRootPlayerBg = flVideoPlayRootPlayerBg;
    this.flVideoPlayRootPlayerBottom = flVideoPlayRootPlayerBottom;
    this.ivBackToFullscreen = ivBackToFullscreen;
    this.ivMagicCubeTip = ivMagicCubeTip;
    this.layerBackToFullscreen = layerBackToFullscreen;
    this.llPlayerRootContainer = llPlayerRootContainer;
    this.tvBackToFullscreen = tvBackToFullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicCubePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where getRoot() goes and what layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicCubePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent gives the root proper layout params, and addView performs any attach
    // afterwards. attachToParent true with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_magic_cube_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicCubePortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Before each lookup the id is stored, and a null result breaks out carrying that id. For
    // example, a root with every child except tv_back_to_fullscreen reaches the last check and
    // throws with tv_back_to_fullscreen in the message.
    missingId: {
      id = ResourceIds.ViewIds.cardPlayerContainer;
      CardView cardPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cl_cube_top_container;
      SkinnableFrameLayout clCubeTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCubeTopContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_video_play_root_player_bg;
      SkinnableFrameLayout flVideoPlayRootPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlayRootPlayerBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_video_play_root_player_bottom;
      SkinnableFrameLayout flVideoPlayRootPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlayRootPlayerBottom == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_back_to_fullscreen;
      ImageView ivBackToFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToFullscreen == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_magic_cube_tip;
      ImageView ivMagicCubeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicCubeTip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layer_back_to_fullscreen;
      Layer layerBackToFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layerBackToFullscreen == null) {
        break missingId;
      }

      // The cast comes after seven lookups, so only a root that has all seven of those children
      // but is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout llPlayerRootContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.tv_back_to_fullscreen;
      TextView tvBackToFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToFullscreen == null) {
        break missingId;
      }

      // Casting again is harmless, since the earlier cast of this same rootView has already
      // succeeded.
      return new LayoutMagicCubePortraitBinding((ConstraintLayout) rootView, cardPlayerContainer,
          clCubeTopContainer, flVideoPlayRootPlayerBg, flVideoPlayRootPlayerBottom,
          ivBackToFullscreen, ivMagicCubeTip, layerBackToFullscreen, llPlayerRootContainer,
          tvBackToFullscreen);
    }
    // This is reached through a break only, and getResourceName supplies the readable id used in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
