/*
 * Binds a layout made of a single LinearLayout and exposes it both as the root and as llCover.
 * bind does no child lookups, so its only checks are a null test and the cast.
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

public final class LayoutPlayerFloatCoverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCover;

  private LayoutPlayerFloatCoverViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCover) {
    this.rootView = rootView;
    this.llCover = llCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFloatCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFloatCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_float_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFloatCoverViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the one guard, and it names the
    // parameter in the exception for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing the same root object; a root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout llCover = (LinearLayout) rootView;
    return new LayoutPlayerFloatCoverViewBinding((LinearLayout) rootView, llCover);
  }
}
