/*
 * Binds the item_live_switch_camera_template_fullscreen layout to typed fields around a
 * ConstraintLayout root. bind looks up ivBg, tvCamera, tv_camera_vip and v_selected in that order,
 * casting the root itself into llRoot between the first two, and throws naming the first ID it
 * cannot find; the inflate overloads only create the tree and call bind.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class ItemLiveSwitchCameraTemplateFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraVip;

  /**
   * Typed as plain View, so any widget carrying the v_selected ID satisfies the lookup.
   */
  @NonNull
  public final View vSelected;

  private ItemLiveSwitchCameraTemplateFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgFrescoImageView ivBg, @NonNull ConstraintLayout llRoot,
      @NonNull TextView tvCamera, @NonNull TextView tvCameraVip, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llRoot = llRoot;
    this.tvCamera = tvCamera;
    this.tvCameraVip = tvCameraVip;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so root is the layout's own top view; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.LayoutIds.item_live_switch_camera_template_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, after ivBg has already been
      // checked, so a layout missing ivBg reports that ID first.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_camera_vip;
      TextView tvCameraVip = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraVip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.v_selected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The rootView and llRoot passed here are the same object.
      return new ItemLiveSwitchCameraTemplateFullscreenBinding((ConstraintLayout) rootView, ivBg,
          llRoot, tvCamera, tvCameraVip, vSelected);
    }
    // id still holds the ID of the failed lookup, e.g. tv_camera_vip if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
