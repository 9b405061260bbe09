/*
 * Binds a dialog layout rooted in a LinearLayout: a title, a message, a tip line, left and right
 * buttons made of a FrameLayout wrapping a TextView, and a horizontal divider. Inflate builds the
 * tree and passes it to bind, which resolves all eight children by id in a fixed order. Bind
 * throws a NullPointerException naming the first id not found, so an instance always carries all
 * eight views.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbLayoutPlayerDownloadTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so only the generic View API is available on it.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final FrameLayout flLeftBtn;

  @NonNull
  public final FrameLayout flRightBtn;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it calls this only after all eight lookups succeed.
   */
  private NbLayoutPlayerDownloadTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerHorizontal, @NonNull FrameLayout flLeftBtn,
      @NonNull FrameLayout flRightBtn, @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.flLeftBtn = flLeftBtn;
    this.flRightBtn = flRightBtn;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvRightBtn = tvRightBtn;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerDownloadTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerDownloadTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is deferred to the addView below, so
    // bind sees the same root whether or not it was attached.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_download_tip_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerDownloadTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error can name the missing view.
    int id;
    // The eight lookups run from dividerHorizontal to tvTitle, and each failure exits the block
    // with id unchanged. For example, if flRightBtn and tvTips are both absent, the loop never
    // reaches tvTips, so the error names flRightBtn.
    missingId: {
      id = ResourceIds.ViewIds.dividerHorizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flLeftBtn;
      FrameLayout flLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (flLeftBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flRightBtn;
      FrameLayout flRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flRightBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvLeftBtn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvRightBtn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new NbLayoutPlayerDownloadTipDialogBinding((LinearLayout) rootView,
          dividerHorizontal, flLeftBtn, flRightBtn, tvLeftBtn, tvMsg, tvRightBtn, tvTips, tvTitle);
    }
    // getResourceName yields package:id/entry, for example the package followed by id/tvMsg when
    // the message view is missing. An id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
