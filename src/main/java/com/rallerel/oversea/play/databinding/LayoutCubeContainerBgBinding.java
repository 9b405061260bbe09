/*
 * Gives typed access to layout_cube_container_bg: a ConstraintLayout root and one ImageView with
 * the ID iv_cube_background. The inflate methods inflate the layout and delegate to bind. bind
 * looks up that view and throws a NullPointerException naming the ID if it is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutCubeContainerBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCubeBackground;

  private LayoutCubeContainerBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCubeBackground) {
    this.rootView = rootView;
    this.ivCubeBackground = ivCubeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCubeContainerBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCubeContainerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_cube_container_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCubeContainerBgBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here means iv_cube_background was not found.
    missingId: {
      id = ResourceIds.ViewIds.iv_cube_background;
      ImageView ivCubeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCubeBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutCubeContainerBgBinding((ConstraintLayout) rootView, ivCubeBackground);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
