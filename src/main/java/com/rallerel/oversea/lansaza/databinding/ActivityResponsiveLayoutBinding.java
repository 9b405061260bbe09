/*
 * View binding for a layout whose ConstraintLayout root holds a required FrameLayout content
 * container. inflate creates the layout without attaching it, optionally adds it to the parent,
 * then calls bind. bind looks up the child by ID and throws a NullPointerException naming the
 * resource if it is absent. The root view also serves as responsiveRootLayout.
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

public final class ActivityResponsiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout responsiveRootLayout;

  private ActivityResponsiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout responsiveRootLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.responsiveRootLayout = responsiveRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResponsiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing ID, so the error
    // below can name it.
    missingId: {
      id = AppResources.Id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // responsiveRootLayout is the root itself, so no lookup is needed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout responsiveRootLayout = (ConstraintLayout) rootView;

      return new ActivityResponsiveLayoutBinding((ConstraintLayout) rootView,
          (FrameLayout) contentLayout, responsiveRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityResponsiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResponsiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and
    // attachment happens through the explicit addView below, which throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(AppResources.Layout2.activity_responsive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
