/*
 * Binds an ad container layout whose only view is its ConstraintLayout root, so there are no child
 * lookups and bind cannot fail on a missing id.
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

public final class NbVodColumnAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clAdContainer;

  private NbVodColumnAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdContainer) {
    this.rootView = rootView;
    this.clAdContainer = clAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodColumnAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodColumnAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_column_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodColumnAdBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup that would otherwise fail first; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout clAdContainer = (ConstraintLayout) rootView;

    return new NbVodColumnAdBinding((ConstraintLayout) rootView, clAdContainer);
  }
}
