/*
 * Binds the frag_scene_live_detail layout, which exposes no child views: inflate builds the tree
 * and bind only wraps its root, so getRoot is the one way this binding reaches the views.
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

public final class FragSceneLiveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragSceneLiveDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSceneLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSceneLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.frag_scene_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSceneLiveDetailBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the first check: a null root throws naming rootView,
    // and a root that is not a ConstraintLayout then fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragSceneLiveDetailBinding((ConstraintLayout) rootView);
  }
}
