/*
 * Binds the layout_player_seek_preview_window_constraint layout. The ConstraintLayout root is
 * exposed twice, and eight children are found by id: a top FrameLayout, a loading ProgressBar, a
 * SlideImageView, two text views and three plain background views. bind first casts the root, then
 * runs the eight lookups in a fixed order. It throws on the first id that is absent, naming it, so
 * a returned binding has every field set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.SlideImageView;

import app.res.ResourceIds;

public final class LayoutPlayerSeekPreviewWindowConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. clRoot and getRoot() return one ConstraintLayout, so
   * changing either one changes both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout layoutPlayerSeekPreviewWindowFlTopPreviewWindow;

  @NonNull
  public final ProgressBar layoutPlayerSeekPreviewWindowPwLoading;

  @NonNull
  public final SlideImageView layoutPlayerSeekPreviewWindowSivPreviewImage;

  @NonNull
  public final TextView tvPreviewImagePosition;

  @NonNull
  public final TextView tvPreviewSinglePosition;

  @NonNull
  public final View viewLeftBg;

  @NonNull
  public final View viewPreviewTimeBg;

  @NonNull
  public final View viewRightBg;

  private LayoutPlayerSeekPreviewWindowConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout layoutPlayerSeekPreviewWindowFlTopPreviewWindow,
      @NonNull ProgressBar layoutPlayerSeekPreviewWindowPwLoading,
      @NonNull SlideImageView layoutPlayerSeekPreviewWindowSivPreviewImage,
      @NonNull TextView tvPreviewImagePosition, @NonNull TextView tvPreviewSinglePosition,
      @NonNull View viewLeftBg, @NonNull View viewPreviewTimeBg, @NonNull View viewRightBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.layoutPlayerSeekPreviewWindowFlTopPreviewWindow = layoutPlayerSeekPreviewWindowFlTopPreviewWindow;
    this.layoutPlayerSeekPreviewWindowPwLoading = layoutPlayerSeekPreviewWindowPwLoading;
    this.layoutPlayerSeekPreviewWindowSivPreviewImage = layoutPlayerSeekPreviewWindowSivPreviewImage;
    this.tvPreviewImagePosition = tvPreviewImagePosition;
    this.tvPreviewSinglePosition = tvPreviewSinglePosition;
    this.viewLeftBg = viewLeftBg;
    this.viewPreviewTimeBg = viewPreviewTimeBg;
    this.viewRightBg = viewRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSeekPreviewWindowConstraintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root's own view is taken by a cast
      // instead of a lookup. The cast runs before any lookup. A root of the wrong type therefore
      // fails with ClassCastException before any missing child can be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here, each of the eight lookups overwrites id before it searches. When one fails, the
      // error path sees the id of that view and not of an earlier one.
      id = ResourceIds.ViewIds.layout_player_seek_preview_window_fl_top_preview_window;
      FrameLayout layoutPlayerSeekPreviewWindowFlTopPreviewWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowFlTopPreviewWindow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layout_player_seek_preview_window_pw_loading;
      ProgressBar layoutPlayerSeekPreviewWindowPwLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowPwLoading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layout_player_seek_preview_window_siv_preview_image;
      SlideImageView layoutPlayerSeekPreviewWindowSivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowSivPreviewImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_preview_image_position;
      TextView tvPreviewImagePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewImagePosition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_preview_single_position;
      TextView tvPreviewSinglePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSinglePosition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_left_bg;
      // The three background views are typed as plain View. Any widget with these ids passes, and
      // only presence is checked.
      View viewLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_preview_time_bg;
      View viewPreviewTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewTimeBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_right_bg;
      View viewRightBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRightBg == null) {
        break missingId;
      }

      // rootView is cast a second time for the root slot. It is the same object as clRoot, so both
      // fields end up pointing at one view.
      return new LayoutPlayerSeekPreviewWindowConstraintBinding((ConstraintLayout) rootView, clRoot,
          layoutPlayerSeekPreviewWindowFlTopPreviewWindow, layoutPlayerSeekPreviewWindowPwLoading,
          layoutPlayerSeekPreviewWindowSivPreviewImage, tvPreviewImagePosition,
          tvPreviewSinglePosition, viewLeftBg, viewPreviewTimeBg, viewRightBg);
    }
    // For example, if only view_right_bg is missing, the first seven lookups succeed and the
    // message ends with that view's full resource name. The views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerSeekPreviewWindowConstraintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSeekPreviewWindowConstraintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is never attached by the inflater itself.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_seek_preview_window_constraint, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
