/*
 * Binds a view tree rooted in a FrameLayout: inflate() builds it from its layout resource, and
 * bind() resolves eleven required children by id into public final fields. bind() checks the
 * children one at a time in field order and stops at the first one that is absent. A layout edit
 * that drops or renames one of these ids therefore surfaces as a NullPointerException naming that
 * id, rather than as a null field used later. Callers keep the returned binding and read the
 * fields directly, and getRoot() returns the view that was passed to bind().
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.SlideImageView;

import app.res.ResourceIds;

/** 播放器预览窗 */
public final class LayoutNbPlayerSeekPreviewWindowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout layoutPlayerSeekPreviewWindowFlTopPreviewWindow;

  @NonNull public final ProgressBar layoutPlayerSeekPreviewWindowPwLoading;

  @NonNull public final SlideImageView layoutPlayerSeekPreviewWindowSivPreviewImage;

  @NonNull public final TextView layoutPlayerSeekPreviewWindowTvCurPos;

  @NonNull public final TextView layoutPlayerSeekPreviewWindowTvDuration;

  @NonNull public final TextView layoutPlayerSeekPreviewWindowTvSep;

  @NonNull public final LinearLayout llPoint;

  @NonNull public final LinearLayout llTime;

  /**
   * Typed as a plain View, so a child of any view class that carries this id satisfies bind().
   */
  @NonNull public final View seekBar;

  @NonNull public final TextView tvPointDesc;

  @NonNull public final TextView tvPointTime;

  /**
   * Private, so instances come only from bind(), which passes a non-null view for every parameter.
   */
  private LayoutNbPlayerSeekPreviewWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutPlayerSeekPreviewWindowFlTopPreviewWindow,
      @NonNull ProgressBar layoutPlayerSeekPreviewWindowPwLoading,
      @NonNull SlideImageView layoutPlayerSeekPreviewWindowSivPreviewImage,
      @NonNull TextView layoutPlayerSeekPreviewWindowTvCurPos,
      @NonNull TextView layoutPlayerSeekPreviewWindowTvDuration,
      @NonNull TextView layoutPlayerSeekPreviewWindowTvSep,
      @NonNull LinearLayout llPoint,
      @NonNull LinearLayout llTime,
      @NonNull View seekBar,
      @NonNull TextView tvPointDesc,
      @NonNull TextView tvPointTime) {
    this.rootView = rootView;
    this.layoutPlayerSeekPreviewWindowFlTopPreviewWindow = layoutPlayerSeekPreviewWindowFlTopPreviewWindow;
    this.layoutPlayerSeekPreviewWindowPwLoading = layoutPlayerSeekPreviewWindowPwLoading;
    this.layoutPlayerSeekPreviewWindowSivPreviewImage = layoutPlayerSeekPreviewWindowSivPreviewImage;
    this.layoutPlayerSeekPreviewWindowTvCurPos = layoutPlayerSeekPreviewWindowTvCurPos;
    this.layoutPlayerSeekPreviewWindowTvDuration = layoutPlayerSeekPreviewWindowTvDuration;
    this.layoutPlayerSeekPreviewWindowTvSep = layoutPlayerSeekPreviewWindowTvSep;
    this.llPoint = llPoint;
    this.llTime = llTime;
    this.seekBar = seekBar;
    this.tvPointDesc = tvPointDesc;
    this.tvPointTime = tvPointTime;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbPlayerSeekPreviewWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; it is
    // attached by the addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_player_seek_preview_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbPlayerSeekPreviewWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the resource's root are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbPlayerSeekPreviewWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.layout_player_seek_preview_window_fl_top_preview_window;
      // findChildViewById returns the match cast to this local's type. A child that has this id
      // but a different class throws ClassCastException here instead of producing the missing-view
      // error.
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

      id = ResourceIds.ViewIds.layout_player_seek_preview_window_tv_cur_pos;
      TextView layoutPlayerSeekPreviewWindowTvCurPos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowTvCurPos == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layout_player_seek_preview_window_tv_duration;
      TextView layoutPlayerSeekPreviewWindowTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowTvDuration == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layout_player_seek_preview_window_tv_sep;
      TextView layoutPlayerSeekPreviewWindowTvSep = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekPreviewWindowTvSep == null) {
        break missingId;
      }

      // The lookups run in field order. For example, if both ll_point and tv_point_time are
      // missing, only ll_point is reported, because the block is left before later ids are tried.
      id = ResourceIds.ViewIds.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.seek_bar;
      // Declared as View, so this check only needs some view with this id to exist. It never fails
      // for a wrong class the way the typed lookups above it can.
      View seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_point_desc;
      TextView tvPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_point_time;
      TextView tvPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTime == null) {
        break missingId;
      }

      // The root is cast only after all eleven children have been found. A root of another class
      // therefore passes every lookup and then throws ClassCastException here.
      return new LayoutNbPlayerSeekPreviewWindowBinding((FrameLayout) rootView,
          layoutPlayerSeekPreviewWindowFlTopPreviewWindow, layoutPlayerSeekPreviewWindowPwLoading,
          layoutPlayerSeekPreviewWindowSivPreviewImage, layoutPlayerSeekPreviewWindowTvCurPos,
          layoutPlayerSeekPreviewWindowTvDuration, layoutPlayerSeekPreviewWindowTvSep, llPoint,
          llTime, seekBar, tvPointDesc, tvPointTime);
    }
    // id holds the last value assigned before the break, which is the one that failed. A missing
    // ll_time, for example, gives a resource name ending in id/ll_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
