/*
 * Binds the portrait bottom control bar: inflate builds R.layout.layer_control_portrait_bottom and
 * bind resolves nine child views plus the ConstraintLayout root. The children cover
 * current-position and duration text, the play/pause icon and its background, two button
 * containers, the seek bar and the full-screen button. The root is kept both as the private
 * rootView, returned by getRoot, and as the public rootContainer. bind throws on the first child
 * it cannot find, so a constructed binding never holds a null field.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;

import res.R;

public final class LayerControlPortraitBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView curPos;

  @NonNull
  public final TextView icon;

  @NonNull
  public final PlayIconAnimView ivPlayPause;

  @NonNull
  public final ShapeableImageView ivPlayPauseBg;

  @NonNull
  public final RelativeLayout llBtnLeft;

  @NonNull
  public final LinearLayout llPlayPause;

  /**
   * Set from the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NBPlayerSeekBar seekBar;

  @NonNull
  public final ImageView toFullScreen;

  @NonNull
  public final TextView tvDuration;

  private LayerControlPortraitBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView curPos, @NonNull TextView icon, @NonNull PlayIconAnimView ivPlayPause,
      @NonNull ShapeableImageView ivPlayPauseBg, @NonNull RelativeLayout llBtnLeft,
      @NonNull LinearLayout llPlayPause, @NonNull ConstraintLayout rootContainer,
      @NonNull NBPlayerSeekBar seekBar, @NonNull ImageView toFullScreen,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.curPos = curPos;
    this.icon = icon;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPauseBg = ivPlayPauseBg;
    this.llBtnLeft = llBtnLeft;
    this.llPlayPause = llPlayPause;
    this.rootContainer = rootContainer;
    this.seekBar = seekBar;
    this.toFullScreen = toFullScreen;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlPortraitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlPortraitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching LayoutParams. The view is not attached here, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.layer_control_portrait_bottom, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlPortraitBottomBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order below and stop at the first miss. If icon and tv_duration are both
    // absent, the break at icon fires and tv_duration is never searched.
    missingId: {
      id = R.id.cur_pos;
      TextView curPos = ViewBindings.findChildViewById(rootView, id);
      if (curPos == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      PlayIconAnimView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_bg;
      ShapeableImageView ivPlayPauseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseBg == null) {
        break missingId;
      }

      id = R.id.llBtnLeft;
      RelativeLayout llBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLeft == null) {
        break missingId;
      }

      id = R.id.ll_play_pause;
      LinearLayout llPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (llPlayPause == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it has no missing check. A
      // non-ConstraintLayout root raises a ClassCastException here, after six children are found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seek_bar;
      NBPlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toFullScreen;
      ImageView toFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (toFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new LayerControlPortraitBottomBinding((ConstraintLayout) rootView, curPos, icon,
          ivPlayPause, ivPlayPauseBg, llBtnLeft, llPlayPause, rootContainer, seekBar, toFullScreen,
          tvDuration);
    }
    // The message carries the full resource name. A missing seek bar, for example, gives one
    // ending in ":id/seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
