/*
 * Wraps a layout whose only view is a FrameLayout: inflate turns the layout resource into a view
 * and passes it to bind, and bind wraps that view. getRoot and flWebViewTabAd both return the same
 * FrameLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jd.AppResourceIds;

public final class FragmentMgVideoXiaomangWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebViewTabAd;

  private FragmentMgVideoXiaomangWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebViewTabAd) {
    this.rootView = rootView;
    this.flWebViewTabAd = flWebViewTabAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgVideoXiaomangWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgVideoXiaomangWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the parent supply layout parameters
    // without adding the view to it; the view is added below only on request.
    View root = inflater.inflate(AppResourceIds.LayoutIds.fragment_mg_video_xiaomang_web, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgVideoXiaomangWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as flWebViewTabAd, not a child of it, and a root of any other class
    // fails this cast with ClassCastException.
    FrameLayout flWebViewTabAd = (FrameLayout) rootView;

    return new FragmentMgVideoXiaomangWebBinding((FrameLayout) rootView, flWebViewTabAd);
  }
}
