/*
 * Binds the landscape player settings layout: a ConstraintLayout root holding download and skip
 * controls plus a Layer helper. The inflate overloads inflate that layout and hand the root to
 * bind, which can also be called directly on an existing hierarchy. bind resolves seven children
 * by id in a fixed order and returns a binding only when all of them exist. The first absent id
 * aborts with an exception naming it. Both container and getRoot refer to the root view itself.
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

public final class LayoutPlayerSettingsLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root for it instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPlayerDownload;

  @NonNull
  public final ImageView ivPlayerDownloadOrange;

  @NonNull
  public final ImageView ivPlayerSkip;

  /**
   * A ConstraintLayout helper that groups the views it references so they can be transformed
   * together; it is looked up like any other child.
   */
  @NonNull
  public final Layer layerDownload;

  @NonNull
  public final CustomSlideSwitch switchPlayerSkip;

  @NonNull
  public final TextView tvPlayerDownload;

  @NonNull
  public final TextView tvPlayerSkip;

  private LayoutPlayerSettingsLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivPlayerDownload,
      @NonNull ImageView ivPlayerDownloadOrange, @NonNull ImageView ivPlayerSkip,
      @NonNull Layer layerDownload, @NonNull CustomSlideSwitch switchPlayerSkip,
      @NonNull TextView tvPlayerDownload, @NonNull TextView tvPlayerSkip) {
    this.rootView = rootView;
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
  public static LayoutPlayerSettingsLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSettingsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so the parent is used only for layout params here. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_settings_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSettingsLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, so container never takes the missing-view path. A root of another
      // type fails this cast with ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The order of the following checks decides which id the exception names when several views
      // are absent; for example, with both layer_download and tv_player_skip missing,
      // layer_download is reported.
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

      // rootView is cast again for the private root field; it already passed the same cast for
      // container, so this cannot fail here.
      return new LayoutPlayerSettingsLandscapeBinding((ConstraintLayout) rootView, container,
          ivPlayerDownload, ivPlayerDownloadOrange, ivPlayerSkip, layerDownload, switchPlayerSkip,
          tvPlayerDownload, tvPlayerSkip);
    }
    // Only reachable by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
