/*
 * Binds the fragment_erlang_h5_land layout to a plain View field and a FrameLayout field. inflate
 * builds the tree and bind resolves both children by ID before constructing the object. A missing
 * child stops binding with a NullPointerException naming its resource, so callers get either a
 * complete binding or none.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class FragmentErlangH5LandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentErlangH5LandBinding(@NonNull ConstraintLayout rootView, @NonNull View topSpace,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.topSpace = topSpace;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangH5LandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangH5LandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent only for its layout params and is never attached
    // by the inflater; the optional addView below is the only attach step.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_h5_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangH5LandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // top_space is looked up first, so when both IDs are missing the error reports top_space
      // rather than web_container.
      id = AppResources.ViewIds.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = AppResources.ViewIds.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new FragmentErlangH5LandBinding((ConstraintLayout) rootView, topSpace, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
