/*
 * Inflates the fragment_erlang_live_h5 layout and resolves its named views into public final
 * fields, so callers reach each view without repeated lookups. Both inflate overloads end in bind.
 * bind looks up every required child by id, wraps the no_network subtree in its own
 * ItemFantuanNoNetworkBinding, and throws if any id is absent. The root must be a ScreenTurnView.
 * It is exposed both through getRoot and as rlRoot, so the two always refer to the same object.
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

public final class FragmentErlangLiveH5Binding implements ViewBinding {
  @NonNull
  private final ScreenTurnView rootView;

  @NonNull
  public final FrameLayout flPlaceHolder;

  @NonNull
  public final LinearLayout llWebView;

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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentErlangLiveH5Binding(@NonNull ScreenTurnView rootView,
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
  public static FragmentErlangLiveH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLiveH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while inflate returns the layout's own root rather than the parent. The attach is
    // then done by hand below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_live_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangLiveH5Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that was not found. Lookups run in the order written, so only the first
    // missing view is reported.
    missingId: {
      id = AppResources.ViewIds.flPlaceHolder;
      FrameLayout flPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_network;
      View noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }
      // The included no_network view is wrapped in its own binding, so its children are reached
      // through noNetwork rather than through fields of this class.
      ItemFantuanNoNetworkBinding binding_noNetwork = ItemFantuanNoNetworkBinding.bind(noNetwork);

      // rlRoot is the root itself, not a child lookup, so it can never be missing. A root of any
      // other type fails here with ClassCastException instead of the missing-id error.
      ScreenTurnView rlRoot = (ScreenTurnView) rootView;

      id = AppResources.ViewIds.titleBar;
      CustomizeWebTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vPlaceHolder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentErlangLiveH5Binding((ScreenTurnView) rootView, flPlaceHolder, llWebView,
          binding_noNetwork, rlRoot, titleBar, vPlaceHolder, webViewLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. For example, if titleBar is the first view not found, the message names the
    // titleBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
