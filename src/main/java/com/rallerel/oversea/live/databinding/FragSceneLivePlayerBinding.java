/*
 * Wraps the root of the frag_scene_live_player layout without resolving any children: inflate
 * builds the view tree from that layout, bind checks and casts its root, and getRoot is the only
 * view this binding offers.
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

public final class FragSceneLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragSceneLivePlayerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSceneLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSceneLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.frag_scene_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSceneLivePlayerBinding bind(@NonNull View rootView) {
    // Since bind looks up no children, this null check and the ConstraintLayout cast below are all
    // it verifies; a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragSceneLivePlayerBinding((ConstraintLayout) rootView);
  }
}
