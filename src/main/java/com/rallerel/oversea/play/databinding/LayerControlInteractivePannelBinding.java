/*
 * Binds layer_control_interactive_pannel, a RelativeLayout root that is also exposed as
 * layoutControl. It gives typed access to the views inside: position and duration texts, the
 * play/pause view, an NBPlayerSeekBar with its seek preview container, an NBJustLookView, top and
 * bottom shader views, and the magic cube icon with its bubble image, text and layout. inflate
 * creates the tree and passes it to bind. bind looks up twelve children by id and hands them, with
 * the root, to the private constructor. Any missing child stops bind with an exception naming it,
 * so every field is non-null once the binding is built.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBJustLookView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;

import res.R;

public final class LayerControlInteractivePannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView curPos;

  @NonNull
  public final ImageView ivMagicCubeBubbleImg;

  @NonNull
  public final SkinnableShapeableImageView ivMagicCubeIcon;

  @NonNull
  public final PlayIconAnimView ivPlayPause;

  @NonNull
  public final NBJustLookView justLookView;

  /**
   * layoutControl is the root RelativeLayout itself, not a child.
   */
  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout llMagicCubeBubbleView;

  @NonNull
  public final LinearLayout playerControllerBottomShader;

  /**
   * Typed as plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View playerControllerTopShader;

  @NonNull
  public final NBPlayerSeekBar seekBar;

  @NonNull
  public final FrameLayout seekPreviewContainer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMagicCubeBubbleText;

  private LayerControlInteractivePannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView curPos, @NonNull ImageView ivMagicCubeBubbleImg,
      @NonNull SkinnableShapeableImageView ivMagicCubeIcon, @NonNull PlayIconAnimView ivPlayPause,
      @NonNull NBJustLookView justLookView, @NonNull RelativeLayout layoutControl,
      @NonNull LinearLayout llMagicCubeBubbleView,
      @NonNull LinearLayout playerControllerBottomShader, @NonNull View playerControllerTopShader,
      @NonNull NBPlayerSeekBar seekBar, @NonNull FrameLayout seekPreviewContainer,
      @NonNull TextView tvDuration, @NonNull TextView tvMagicCubeBubbleText) {
    this.rootView = rootView;
    this.curPos = curPos;
    this.ivMagicCubeBubbleImg = ivMagicCubeBubbleImg;
    this.ivMagicCubeIcon = ivMagicCubeIcon;
    this.ivPlayPause = ivPlayPause;
    this.justLookView = justLookView;
    this.layoutControl = layoutControl;
    this.llMagicCubeBubbleView = llMagicCubeBubbleView;
    this.playerControllerBottomShader = playerControllerBottomShader;
    this.playerControllerTopShader = playerControllerTopShader;
    this.seekBar = seekBar;
    this.seekPreviewContainer = seekPreviewContainer;
    this.tvDuration = tvDuration;
    this.tvMagicCubeBubbleText = tvMagicCubeBubbleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlInteractivePannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlInteractivePannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_control_interactive_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlInteractivePannelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Lookups run in field order and each sets id first. For example, if seek_bar is absent, id
    // stops at R.id.seek_bar, the three later lookups never run, and the message names seek_bar.
    missingId: {
      id = R.id.cur_pos;
      TextView curPos = ViewBindings.findChildViewById(rootView, id);
      if (curPos == null) {
        break missingId;
      }

      id = R.id.iv_magic_cube_bubble_img;
      ImageView ivMagicCubeBubbleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicCubeBubbleImg == null) {
        break missingId;
      }

      id = R.id.iv_magic_cube_icon;
      SkinnableShapeableImageView ivMagicCubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicCubeIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      PlayIconAnimView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.just_look_view;
      NBJustLookView justLookView = ViewBindings.findChildViewById(rootView, id);
      if (justLookView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout passes the
      // first five lookups and then throws ClassCastException here.
      RelativeLayout layoutControl = (RelativeLayout) rootView;

      id = R.id.ll_magic_cube_bubble_view;
      LinearLayout llMagicCubeBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (llMagicCubeBubbleView == null) {
        break missingId;
      }

      id = R.id.player_controller_bottom_shader;
      LinearLayout playerControllerBottomShader = ViewBindings.findChildViewById(rootView, id);
      if (playerControllerBottomShader == null) {
        break missingId;
      }

      id = R.id.player_controller_top_shader;
      // Looked up as View, so a view of any type with this id is accepted.
      View playerControllerTopShader = ViewBindings.findChildViewById(rootView, id);
      if (playerControllerTopShader == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      NBPlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_preview_container;
      FrameLayout seekPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_magic_cube_bubble_text;
      TextView tvMagicCubeBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicCubeBubbleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutControl, so getRoot and layoutControl
      // return the same object.
      return new LayerControlInteractivePannelBinding((RelativeLayout) rootView, curPos,
          ivMagicCubeBubbleImg, ivMagicCubeIcon, ivPlayPause, justLookView, layoutControl,
          llMagicCubeBubbleView, playerControllerBottomShader, playerControllerTopShader, seekBar,
          seekPreviewContainer, tvDuration, tvMagicCubeBubbleText);
    }
    // Reached only through a break; getResourceName gives the full name of the id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
