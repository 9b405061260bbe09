/*
 * Wraps the fragment_mg_video_web layout, whose root FrameLayout is exposed both through getRoot
 * and as flWebViewTabAd. inflate loads the layout, and bind wraps the root without searching for
 * any children.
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

public final class FragmentMgVideoWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebViewTabAd;

  private FragmentMgVideoWebBinding(@NonNull FrameLayout rootView,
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
  public static FragmentMgVideoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgVideoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_mg_video_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgVideoWebBinding bind(@NonNull View rootView) {
    // This check is explicit because the @NonNull annotation alone does not stop a null argument
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flWebViewTabAd is the root itself, so both fields hold one object. The cast fails with a
    // ClassCastException unless the root is a FrameLayout.
    FrameLayout flWebViewTabAd = (FrameLayout) rootView;

    return new FragmentMgVideoWebBinding((FrameLayout) rootView, flWebViewTabAd);
  }
}
