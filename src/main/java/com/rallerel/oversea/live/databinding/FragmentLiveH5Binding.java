/*
 * Gives typed access to the fragment_live_h5 layout, whose root is a ScreenTurnView: a title bar,
 * two placeholders, a web view container and a nested binding for the no_network child. inflate
 * always routes through bind, the only caller of the private constructor. bind checks the required
 * children in a fixed order and stops at the first one that is absent, throwing an exception that
 * names it. A returned binding therefore has every field set. The root is stored twice, so
 * getRoot() and rlRoot return the same object.
 */
package com.rallerel.oversea.live.databinding;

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
import com.rallerel.oversea.lansaza.screenorientation.ScreenTurnView;

import resources.AppResources;

public final class FragmentLiveH5Binding implements ViewBinding {
  @NonNull
  private final ScreenTurnView rootView;

  @NonNull
  public final FrameLayout flPlaceHolder;

  @NonNull
  public final LinearLayout llWebView;

  /**
   * A nested binding built from the child with id no_network, so that child's own views are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final ItemFantuanNoNetworkBinding noNetwork;

  @NonNull
  public final ScreenTurnView rlRoot;

  @NonNull
  public final CustomizeWebTitleBar titleBar;

  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final RelativeLayout webViewLayout;

  /**
   * Private so that only bind, after all its checks, can build an instance.
   */
  private FragmentLiveH5Binding(@NonNull ScreenTurnView rootView,
      @NonNull FrameLayout flPlaceHolder, @NonNull LinearLayout llWebView,
      @NonNull ItemFantuanNoNetworkBinding noNetwork, @NonNull ScreenTurnView rlRoot,
      @NonNull CustomizeWebTitleBar titleBar, @NonNull View vPlaceHolder,
      @NonNull RelativeLayout webViewLayout) {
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
  public ScreenTurnView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the inflater only uses parent for layout params.
    View root = inflater.inflate(AppResources.layout.fragment_live_h5, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveH5Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.flPlaceHolder;
      FrameLayout flPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.id.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = AppResources.id.no_network;
      // The child is first found as a plain View, and a missing id breaks out like the other
      // lookups. Only a view that was found is handed to ItemFantuanNoNetworkBinding.bind.
      View noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }
      ItemFantuanNoNetworkBinding binding_noNetwork = ItemFantuanNoNetworkBinding.bind(noNetwork);

      // rlRoot is the root itself, taken by cast instead of by lookup. If the inflated root is not
      // a ScreenTurnView, the cast throws ClassCastException here, before titleBar and the later
      // children are checked.
      ScreenTurnView rlRoot = (ScreenTurnView) rootView;

      id = AppResources.id.titleBar;
      CustomizeWebTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.id.vPlaceHolder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentLiveH5Binding((ScreenTurnView) rootView, flPlaceHolder, llWebView,
          binding_noNetwork, rlRoot, titleBar, vPlaceHolder, webViewLayout);
    }
    // For example, if titleBar and webViewLayout are both absent, the break at titleBar leaves id
    // set to AppResources.id.titleBar. The message then names titleBar, and webViewLayout is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
