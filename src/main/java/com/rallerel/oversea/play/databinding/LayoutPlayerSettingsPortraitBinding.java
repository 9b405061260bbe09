/*
 * Binds the portrait player settings layout, which adds a nested bottom operation ConstraintLayout
 * to the download, skip and Layer views of the landscape variant. Both inflate overloads inflate
 * the portrait layout and pass its root to bind. bind first checks the nested container, then
 * casts the root, then resolves the remaining children in order. It returns a binding only when
 * every lookup succeeds, and otherwise throws naming the first absent id. container and getRoot
 * both return the root view.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomSlideSwitch;

import app.res.ResourceIds;

public final class LayoutPlayerSettingsPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a child by its own id, unlike container, and checked first in bind.
   */
  @NonNull
  public final ConstraintLayout clBottomOperation;

  /**
   * Not looked up; bind assigns the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPlayerDownload;

  @NonNull
  public final ImageView ivPlayerDownloadOrange;

  @NonNull
  public final ImageView ivPlayerSkip;

  @NonNull
  public final Layer layerDownload;

  @NonNull
  public final CustomSlideSwitch switchPlayerSkip;

  @NonNull
  public final TextView tvPlayerDownload;

  @NonNull
  public final TextView tvPlayerSkip;

  private LayoutPlayerSettingsPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomOperation, @NonNull ConstraintLayout container,
      @NonNull ImageView ivPlayerDownload, @NonNull ImageView ivPlayerDownloadOrange,
      @NonNull ImageView ivPlayerSkip, @NonNull Layer layerDownload,
      @NonNull CustomSlideSwitch switchPlayerSkip, @NonNull TextView tvPlayerDownload,
      @NonNull TextView tvPlayerSkip) {
    this.rootView = rootView;
    this.clBottomOperation = clBottomOperation;
    this.container = container;
    this.ivPlayerDownload = ivPlayerDownload;
    this.ivPlayerDownloadOrange = ivPlayerDownloadOrange;
    this.ivPlayerSkip = ivPlayerSkip;
    this.layerDownload = layerDownload;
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
  public static LayoutPlayerSettingsPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSettingsPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; a true attachToParent then adds the
    // root, which fails if parent is null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_settings_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSettingsPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This check comes before the root is cast, so a hierarchy lacking this child fails with the
      // missing-view exception even if its root is not a ConstraintLayout.
      id = ResourceIds.ViewIds.cl_bottom_operation;
      ConstraintLayout clBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOperation == null) {
        break missingId;
      }

      // Reached only when cl_bottom_operation was found. A root of any other type throws
      // ClassCastException here, before the remaining children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = ResourceIds.ViewIds.layer_download;
      Layer layerDownload = ViewBindings.findChildViewById(rootView, id);
      if (layerDownload == null) {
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

      // The same cast as for container, so it cannot fail at this point; rootView and container
      // end up as one object.
      return new LayoutPlayerSettingsPortraitBinding((ConstraintLayout) rootView,
          clBottomOperation, container, ivPlayerDownload, ivPlayerDownloadOrange, ivPlayerSkip,
          layerDownload, switchPlayerSkip, tvPlayerDownload, tvPlayerSkip);
    }
    // id still holds the id of the lookup that broke out of the block, and its resource name is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
