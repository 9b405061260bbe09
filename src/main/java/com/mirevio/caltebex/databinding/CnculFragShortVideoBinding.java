/*
 * Binds the short-video layout: a FrameLayout root holding a loading view, a refresh layout, a
 * ViewStub and a ViewPager2. The inflate overloads produce the root and hand it to bind. bind
 * looks up the four children in order and builds the binding only when all of them exist;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirevio.caltebex.widget.LogoLoadingView;
import com.cyvenor.widget.MGRefreshLayout;

import caltebex.support.ResourceIds;

public final class CnculFragShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the loading_view id, not an id spelled loadingView, so the layout name and the
   * field name differ here.
   */
  @NonNull
  public final LogoLoadingView loadingView;

  @NonNull
  public final MGRefreshLayout refreshLayout;

  /**
   * Holds the stub found at bind time. An inflated ViewStub removes itself from the hierarchy, so
   * this field keeps pointing at the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ViewPager2 viewpager;

  private CnculFragShortVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LogoLoadingView loadingView, @NonNull MGRefreshLayout refreshLayout,
      @NonNull ViewStub viewStub, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.viewStub = viewStub;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculFragShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFragShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the FrameLayout root that bind
    // expects; attachment follows below when requested.
    View root = inflater.inflate(ResourceIds.layout.cncul_frag_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFragShortVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookup order is loading_view, refreshLayout, viewStub, viewpager. A null from any of them
    // breaks to the throw with that id, so the first absent view in this order is the one
    // reported.
    missingId: {
      id = ResourceIds.id.loading_view;
      LogoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.refreshLayout;
      MGRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = ResourceIds.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new CnculFragShortVideoBinding((FrameLayout) rootView, loadingView, refreshLayout,
          viewStub, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
