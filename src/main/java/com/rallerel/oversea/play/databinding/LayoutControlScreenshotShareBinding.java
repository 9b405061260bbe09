/*
 * Wraps the layout_control_screenshot_share layout, whose root LinearLayout is the only view it
 * exposes. bind therefore does no child lookups and cannot fail on a missing ID.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class LayoutControlScreenshotShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; both come from the one view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutControlScreenshotShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlScreenshotShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlScreenshotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_control_screenshot_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlScreenshotShareBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. With no lookups to dereference rootView, a
    // null argument would otherwise produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;

    return new LayoutControlScreenshotShareBinding((LinearLayout) rootView, root);
  }
}
