/*
 * Wraps a layout whose root FrameLayout is itself the ad container. Inflate builds the tree
 * unattached, adds it to a parent when asked, and calls bind, which checks the root for null and
 * casts it without any child lookup.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class ViewSingleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sidelightAdContainer;

  private ViewSingleAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sidelightAdContainer) {
    this.rootView = rootView;
    this.sidelightAdContainer = sidelightAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so a null parent works only
    // with attachToParent false.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_single_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleAdBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // sidelightAdContainer and rootView are the same object; a root of another class throws
    // ClassCastException here.
    FrameLayout sidelightAdContainer = (FrameLayout) rootView;

    return new ViewSingleAdBinding((FrameLayout) rootView, sidelightAdContainer);
  }
}
