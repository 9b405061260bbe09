/*
 * Builds the view binding for the gesture guide icon layout, which exposes only its LinearLayout
 * root. inflate creates the root and can attach it to a parent; bind checks it is non-null and
 * wraps it.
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

public final class PlayerGestureGuideIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerGestureGuideIconLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGestureGuideIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGestureGuideIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params unless attachToParent is true, which then needs a
    // non-null parent for addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.player_gesture_guide_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGestureGuideIconLayoutBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up. The root must be a LinearLayout, or this cast throws.
    return new PlayerGestureGuideIconLayoutBinding((LinearLayout) rootView);
  }
}
