/*
 * Binds the layer_control_land_right layout to three required children: button_cl as a
 * LinearLayout, iv_screenshot as an ImageView and right_container as a RelativeLayout. inflate
 * builds the tree under an optional parent and passes the root to bind. bind checks the ids in
 * that order and stops at the first one absent, throwing a NullPointerException with its resource
 * name.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayerControlLandRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonCl;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * Found by id below the root, so it is a different RelativeLayout from the one getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rightContainer;

  private LayerControlLandRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonCl, @NonNull ImageView ivScreenshot,
      @NonNull RelativeLayout rightContainer) {
    this.rootView = rootView;
    this.buttonCl = buttonCl;
    this.ivScreenshot = ivScreenshot;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlLandRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlLandRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; parent, if given, only shapes its
    // LayoutParams.
    View root = inflater.inflate(ResourceIds.LayoutIds.layer_control_land_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlLandRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.button_cl;
      LinearLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.right_container;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The root cast comes after all three lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayerControlLandRightBinding((RelativeLayout) rootView, buttonCl, ivScreenshot,
          rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
