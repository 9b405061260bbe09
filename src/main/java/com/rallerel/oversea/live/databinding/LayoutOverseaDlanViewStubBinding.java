/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, which is exposed both by
 * getRoot and as clContainer. bind performs no child lookups, so it can fail only on a null root
 * or a root of another type.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import resources.AppResources;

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
    View root = inflater.inflate(AppResources.LayoutIds.layout_oversea_dlan_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverseaDlanViewStubBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because this is the only dereference-free path: without it,
    // the cast below would accept null and build a binding around nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clContainer and rootView are the same object, and a non-ConstraintLayout root throws
    // ClassCastException here.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    return new LayoutOverseaDlanViewStubBinding((ConstraintLayout) rootView, clContainer);
  }
}
