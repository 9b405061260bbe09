/*
 * Binds the default video-play layout: a ConstraintLayout root holding a card player container,
 * three skinnable frame layouts, two image views, a Layer, an interactive content view and a text
 * view. Inflation always goes through bind, which checks nine descendants in a fixed order and
 * fails on the first one that is absent. One of the ten public fields, clPlayerRootContainer, is
 * not looked up at all. It is the root view itself, so it and getRoot() return the same object.
 * The holder only stores references and adds no listeners or state of its own.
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
import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveContentView;

import app.res.ResourceIds;

public final class LayoutMgVideoPlayDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlayerContainer;

  @NonNull
  public final SkinnableFrameLayout clCubeTopContainer;

  @NonNull
  public final ConstraintLayout clPlayerRootContainer;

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

  @NonNull
  public final NBInteractiveContentView nbInteractiveContentView;

  @NonNull
  public final TextView tvBackToFullscreen;

  private LayoutMgVideoPlayDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlayerContainer,
      @NonNull SkinnableFrameLayout clCubeTopContainer,
      @NonNull ConstraintLayout clPlayerRootContainer,
      @NonNull SkinnableFrameLayout flVideoPlayRootPlayerBg,
      @NonNull SkinnableFrameLayout flVideoPlayRootPlayerBottom,
      @NonNull ImageView ivBackToFullscreen, @NonNull ImageView ivMagicCubeTip,
      @NonNull Layer layerBackToFullscreen,
      @NonNull NBInteractiveContentView nbInteractiveContentView,
      @NonNull TextView tvBackToFullscreen) {
    this.rootView = rootView;
    this.cardPlayerContainer = cardPlayerContainer;
    this.clCubeTopContainer = clCubeTopContainer;
    this.clPlayerRootContainer = clPlayerRootContainer;
    this.flVideoPlayRootPlayerBg = flVideoPlayRootPlayerBg;
    this.flVideoPlayRootPlayerBottom = flVideoPlayRootPlayerBottom;
    this.ivBackToFullscreen = ivBackToFullscreen;
    this.ivMagicCubeTip = ivMagicCubeTip;
    this.layerBackToFullscreen = layerBackToFullscreen;
    this.nbInteractiveContentView = nbInteractiveContentView;
    this.tvBackToFullscreen = tvBackToFullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMgVideoPlayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMgVideoPlayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root. Attaching it to parent by
    // hand afterwards gives the same tree, while bind still receives the root.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_mg_video_play_default, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMgVideoPlayDefaultBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup, so whichever lookup fails, the throw below names that
      // exact view.
      id = ResourceIds.ViewIds.cardPlayerContainer;
      // findChildViewById searches the views beneath rootView and returns null when none of them
      // carries the id.
      CardView cardPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cl_cube_top_container;
      SkinnableFrameLayout clCubeTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCubeTopContainer == null) {
        break missingId;
      }

      // This view is taken from rootView by a cast rather than a search, so there is no null check
      // and no change to id. If the root is not a ConstraintLayout, this throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout clPlayerRootContainer = (ConstraintLayout) rootView;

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

      // The lookup result is cast to the declared type on assignment. A view that has this id but
      // another class therefore fails with ClassCastException instead of the missing-view message.
      id = ResourceIds.ViewIds.nb_interactive_content_view;
      NBInteractiveContentView nbInteractiveContentView = ViewBindings.findChildViewById(rootView, id);
      if (nbInteractiveContentView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_back_to_fullscreen;
      TextView tvBackToFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToFullscreen == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the first and fourth are the same
      // object.
      return new LayoutMgVideoPlayDefaultBinding((ConstraintLayout) rootView, cardPlayerContainer,
          clCubeTopContainer, clPlayerRootContainer, flVideoPlayRootPlayerBg,
          flVideoPlayRootPlayerBottom, ivBackToFullscreen, ivMagicCubeTip, layerBackToFullscreen,
          nbInteractiveContentView, tvBackToFullscreen);
    }
    // Example: every view through iv_magic_cube_tip is found but layer_back_to_fullscreen is not.
    // id then holds that layer's id here, and getResourceName turns it into the package:type/entry
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
