/*
 * Binds the layer_ad layout, whose root FrameLayout is itself the ad layer. bind therefore needs
 * no child lookups and has no missing-view failure. inflate builds the tree and passes it to bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class LayerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both fields point at the root.
   */
  @NonNull
  public final FrameLayout adLayer;

  private LayerAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayer) {
    this.rootView = rootView;
    this.adLayer = adLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerAdBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException naming rootView,
    // before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout adLayer = (FrameLayout) rootView;

    return new LayerAdBinding((FrameLayout) rootView, adLayer);
  }
}
