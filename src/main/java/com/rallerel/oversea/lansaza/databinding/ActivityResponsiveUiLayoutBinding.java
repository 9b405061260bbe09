/*
 * View binding for a layout whose ConstraintLayout root holds two required FrameLayouts,
 * contentLayout and responsiveLayout. bind looks them up in that order and throws a
 * NullPointerException naming the first missing ID. inflate inflates without attaching, optionally
 * adds the root to the parent, then binds it.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class ActivityResponsiveUiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout responsiveLayout;

  @NonNull
  public final ConstraintLayout responsiveRootLayout;

  private ActivityResponsiveUiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout responsiveLayout,
      @NonNull ConstraintLayout responsiveRootLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.responsiveLayout = responsiveLayout;
    this.responsiveRootLayout = responsiveRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResponsiveUiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if both children are missing, only contentLayout is reported,
    // because the block exits on the first null.
    missingId: {
      id = AppResources.Id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.responsiveLayout;
      FrameLayout responsiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsiveLayout == null) {
        break missingId;
      }

      // The root is reused as responsiveRootLayout rather than found by ID, and the cast fails
      // with ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout responsiveRootLayout = (ConstraintLayout) rootView;

      return new ActivityResponsiveUiLayoutBinding((ConstraintLayout) rootView, contentLayout,
          responsiveLayout, responsiveRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityResponsiveUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResponsiveUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve layout params while attachment is left to the
    // explicit addView; attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.activity_responsive_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
