/*
 * Wraps the ad-banner layout, whose root view is itself the banner container, in a typed holder.
 * Inflate builds the view tree unattached, adds it to a parent if asked, and passes it to bind,
 * which checks the root for null and casts it to ConstraintLayout.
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

public final class ViewAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerRoot;

  private ViewAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBannerRoot) {
    this.rootView = rootView;
    this.adBannerRoot = adBannerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the banner container, so adBannerRoot and rootView hold the same object; a root
    // of any other class throws ClassCastException here.
    ConstraintLayout adBannerRoot = (ConstraintLayout) rootView;

    return new ViewAdBannerBinding((ConstraintLayout) rootView, adBannerRoot);
  }
}
