/*
 * Binds the multi-channel root layout, whose root is a TouchAwareFrameLayout with one required
 * ViewPager2 descendant. The root is exposed twice, through getRoot and through rootContainer, and
 * both hold the same object. bind throws a NullPointerException naming the pager's ID when the
 * pager is absent.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirevio.caltebex.widget.TouchAwareFrameLayout;

import caltebex.support.ResourceIds;

public final class CnculMultiChannelRootBinding implements ViewBinding {
  @NonNull
  private final TouchAwareFrameLayout rootView;

  /**
   * Same instance as rootView, because bind takes it from the root itself by casting instead of
   * looking it up.
   */
  @NonNull
  public final TouchAwareFrameLayout rootContainer;

  @NonNull
  public final ViewPager2 rootViewPager;

  private CnculMultiChannelRootBinding(@NonNull TouchAwareFrameLayout rootView,
      @NonNull TouchAwareFrameLayout rootContainer, @NonNull ViewPager2 rootViewPager) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.rootViewPager = rootViewPager;
  }

  @Override
  @NonNull
  public TouchAwareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculMultiChannelRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculMultiChannelRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only supplies layout params. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_multi_channel_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculMultiChannelRootBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, not the root itself, so the container comes from
    // this cast. The cast runs before the pager lookup, so a root of the wrong type fails with a
    // ClassCastException before any missing-view check.
    TouchAwareFrameLayout rootContainer = (TouchAwareFrameLayout) rootView;

    int id;
    missingId: {
      id = ResourceIds.ViewIds.rootViewPager;
      ViewPager2 rootViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rootViewPager == null) {
        break missingId;
      }

      return new CnculMultiChannelRootBinding((TouchAwareFrameLayout) rootView, rootContainer,
          rootViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
