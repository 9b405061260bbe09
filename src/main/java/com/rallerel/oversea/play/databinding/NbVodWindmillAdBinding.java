/*
 * Builds the view binding for a layout whose only bound view is the root ConstraintLayout itself.
 * inflate creates the root and can attach it; bind checks for null, casts, and stores the same
 * view in both fields.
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

public final class NbVodWindmillAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clWindmilladContainer;

  private NbVodWindmillAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWindmilladContainer) {
    this.rootView = rootView;
    this.clWindmilladContainer = clWindmilladContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodWindmillAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodWindmillAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout params; the root is added manually when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_windmill_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodWindmillAdBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the container is the root, so a non-ConstraintLayout root throws
    // ClassCastException here.
    ConstraintLayout clWindmilladContainer = (ConstraintLayout) rootView;

    return new NbVodWindmillAdBinding((ConstraintLayout) rootView, clWindmilladContainer);
  }
}
