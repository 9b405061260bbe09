/*
 * Wraps the item_live_switch_camera_template layout, a LinearLayout root holding two ImageViews, a
 * MgFrescoImageView, an inner LinearLayout and a TextView. inflate hands the new tree to bind,
 * which checks the five children in order and fails fast on the first missing one; llRoot and
 * getRoot both return the root.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class ItemLiveSwitchCameraTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MgFrescoImageView ivCamera;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCamera;

  private ItemLiveSwitchCameraTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBg, @NonNull MgFrescoImageView ivCamera, @NonNull ImageView ivPay,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llRoot, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCamera = ivCamera;
    this.ivPay = ivPay;
    this.llCamera = llCamera;
    this.llRoot = llRoot;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value at the layout root; a true
    // attachToParent then adds it via addView, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_live_switch_camera_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSwitchCameraTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivCamera;
      // findChildViewById is generic, so the result is cast to MgFrescoImageView on assignment; a
      // view with this ID of another class throws ClassCastException instead of taking the
      // missing-view path.
      MgFrescoImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      // The root is not searched for, since the lookup helper only looks below it; the cast fails
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = AppResources.ViewIds.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      return new ItemLiveSwitchCameraTemplateBinding((LinearLayout) rootView, ivBg, ivCamera, ivPay,
          llCamera, llRoot, tvCamera);
    }
    // Only reached by a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
