/*
 * Binds the layer_control_land_left layout, whose root must be a RelativeLayout, to one required
 * child: the ImageView with id iv_lock. inflate builds the tree, attaches it if asked, then calls
 * bind, which either returns a binding or throws a NullPointerException naming the missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayerControlLandLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  private LayerControlLandLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlLandLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlLandLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; parent, if given, only supplies its
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layer_control_land_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlLandLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The cast runs only after iv_lock is found. A root that is not a RelativeLayout and also
      // lacks iv_lock therefore reports the missing id, not a ClassCastException.
      return new LayerControlLandLeftBinding((RelativeLayout) rootView, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
