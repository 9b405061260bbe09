/*
 * Gives typed access to a layout whose root is a ConstraintLayout, exposed both through getRoot()
 * and as clContainer. Both inflate overloads end in bind, which needs nothing beyond the root. It
 * never searches for children, so it fails only on a null root or on a root of another type.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class LayoutOverseaDlanViewStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  private LayoutOverseaDlanViewStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverseaDlanViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverseaDlanViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters. Attaching is done below
    // on request, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_oversea_dlan_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverseaDlanViewStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clContainer and rootView are the same object, so a root that is not a ConstraintLayout
    // throws ClassCastException here.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    return new LayoutOverseaDlanViewStubBinding((ConstraintLayout) rootView, clContainer);
  }
}
