/*
 * Wraps the fragment_split_screen_extra layout, which exposes no child views. inflate loads it,
 * and bind only checks and casts the root, which getRoot then returns.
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

public final class FragmentSplitScreenExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSplitScreenExtraBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitScreenExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitScreenExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_split_screen_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitScreenExtraBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull is not enforced at run time. bind looks up no ids,
    // so besides a null root its only failure is a root that is not a ConstraintLayout, which
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSplitScreenExtraBinding((ConstraintLayout) rootView);
  }
}
