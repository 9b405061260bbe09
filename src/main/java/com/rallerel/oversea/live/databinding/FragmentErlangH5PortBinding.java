/*
 * Binds the fragment_erlang_h5_port layout, resolving the views with IDs top, top_space and
 * web_container in that order and storing them with the root in final fields. inflate produces the
 * tree and delegates to bind. bind stops at the first ID it cannot find and throws with that ID's
 * resource name, so no binding is created for an incomplete layout.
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

public final class FragmentErlangH5PortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View top;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentErlangH5PortBinding(@NonNull ConstraintLayout rootView, @NonNull View top,
      @NonNull View topSpace, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.top = top;
    this.topSpace = topSpace;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangH5PortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangH5PortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params suited to that
    // parent; attaching waits for the attachToParent check below.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_h5_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangH5PortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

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

      // The root is cast, not looked up: a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentErlangH5PortBinding((ConstraintLayout) rootView, top, topSpace,
          webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
