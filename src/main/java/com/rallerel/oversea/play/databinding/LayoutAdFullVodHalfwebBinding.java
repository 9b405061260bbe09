/*
 * Gives typed access to the views of the layout_ad_full_vod_halfweb layout, whose root is a
 * HalfToFullWebViewRootLayout. inflate inflates that layout and passes it to bind. bind looks up
 * six children by resource ID and fails on the first one that is absent. The root is also exposed
 * publicly as rlRoot, and the binding cannot change once built.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.CustomizeWebTitleBar;
import com.rallerel.oversea.play.velvivex.videoplay.widget.HalfToFullWebViewRootLayout;

import app.res.ResourceIds;

public final class LayoutAdFullVodHalfwebBinding implements ViewBinding {
  @NonNull
  private final HalfToFullWebViewRootLayout rootView;

  @NonNull
  public final FrameLayout flPlaceHolder;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final View noNetwork;

  /**
   * Same object as the private root, exposed as a public field. It comes from a cast in bind, not
   * from an ID lookup.
   */
  @NonNull
  public final HalfToFullWebViewRootLayout rlRoot;

  @NonNull
  public final CustomizeWebTitleBar titleBar;

  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final RelativeLayout webViewLayout;

  /**
   * Private; bind is the only caller, and it passes rootView for both rootView and rlRoot.
   */
  private LayoutAdFullVodHalfwebBinding(@NonNull HalfToFullWebViewRootLayout rootView,
      @NonNull FrameLayout flPlaceHolder, @NonNull LinearLayout llWebView, @NonNull View noNetwork,
      @NonNull HalfToFullWebViewRootLayout rlRoot, @NonNull CustomizeWebTitleBar titleBar,
      @NonNull View vPlaceHolder, @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.flPlaceHolder = flPlaceHolder;
    this.llWebView = llWebView;
    this.noNetwork = noNetwork;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.vPlaceHolder = vPlaceHolder;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public HalfToFullWebViewRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdFullVodHalfwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdFullVodHalfwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_ad_full_vod_halfweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdFullVodHalfwebBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first null lookup with id still set to that view's ID. Lookups follow field
    // order, so at most one ID is reported.
    missingId: {
      id = ResourceIds.ViewIds.flPlaceHolder;
      FrameLayout flPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.no_network;
      View noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      // rlRoot is the root itself, so a cast suffices and no lookup is needed. A root of another
      // type throws ClassCastException here, before titleBar is looked up.
      HalfToFullWebViewRootLayout rlRoot = (HalfToFullWebViewRootLayout) rootView;

      id = ResourceIds.ViewIds.titleBar;
      CustomizeWebTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vPlaceHolder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and rlRoot return the same view.
      return new LayoutAdFullVodHalfwebBinding((HalfToFullWebViewRootLayout) rootView,
          flPlaceHolder, llWebView, noNetwork, rlRoot, titleBar, vPlaceHolder, webViewLayout);
    }
    // Builds the error text from the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
