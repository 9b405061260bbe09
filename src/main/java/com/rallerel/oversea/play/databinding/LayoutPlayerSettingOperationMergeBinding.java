/*
 * Holds typed references to six views of the player setting operation layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind on a view hierarchy they already have. bind looks up each
 * child by its resource id and builds the binding only when all six are found. Otherwise it throws
 * before any instance exists, so every public field of a returned binding is non-null.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomSlideSwitch;

import app.res.ResourceIds;

public final class LayoutPlayerSettingOperationMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayerDownload;

  @NonNull
  public final ImageView ivPlayerDownloadOrange;

  @NonNull
  public final ImageView ivPlayerSkip;

  @NonNull
  public final CustomSlideSwitch switchPlayerSkip;

  @NonNull
  public final TextView tvPlayerDownload;

  @NonNull
  public final TextView tvPlayerSkip;

  private LayoutPlayerSettingOperationMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayerDownload, @NonNull ImageView ivPlayerDownloadOrange,
      @NonNull ImageView ivPlayerSkip, @NonNull CustomSlideSwitch switchPlayerSkip,
      @NonNull TextView tvPlayerDownload, @NonNull TextView tvPlayerSkip) {
    this.rootView = rootView;
    this.ivPlayerDownload = ivPlayerDownload;
    this.ivPlayerDownloadOrange = ivPlayerDownloadOrange;
    this.ivPlayerSkip = ivPlayerSkip;
    this.switchPlayerSkip = switchPlayerSkip;
    this.tvPlayerDownload = tvPlayerDownload;
    this.tvPlayerSkip = tvPlayerSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSettingOperationMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSettingOperationMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent can
    // still supply layout params. Attaching is done by the next step instead, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_setting_operation_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSettingOperationMergeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id set to the first view
    // found missing, in the order listed here. For example, if iv_player_download is present but
    // iv_player_download_orange is absent, the block breaks at the second check and the message
    // names iv_player_download_orange.
    missingId: {
      id = ResourceIds.ViewIds.iv_player_download;
      ImageView ivPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_download_orange;
      ImageView ivPlayerDownloadOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDownloadOrange == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_skip;
      ImageView ivPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerSkip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_player_skip;
      CustomSlideSwitch switchPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayerSkip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_download;
      TextView tvPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDownload == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_skip;
      TextView tvPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerSkip == null) {
        break missingId;
      }

      // The cast runs only after all six children were found, and throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutPlayerSettingOperationMergeBinding((ConstraintLayout) rootView,
          ivPlayerDownload, ivPlayerDownloadOrange, ivPlayerSkip, switchPlayerSkip, tvPlayerDownload,
          tvPlayerSkip);
    }
    // Reached only through a break, so id holds the missing view's id, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
