/*
 * Wraps the cast device panel layout, turning twelve required descendants into typed public
 * fields, among them a MediaRouteButton and a RecyclerView of devices. The one-argument inflate
 * delegates to the three-argument one, which inflates, attaches if asked, and passes the tree to
 * bind. bind checks the twelve ids in a fixed order and stops at the first missing one. A layout
 * with several absent views therefore reports only the earliest of them in that order.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.AppResources;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * tree given to bind and is never re-pointed at other views.
 */
public final class PlayerDlnaDevicePannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dlnaNoDevice;

  @NonNull
  public final MgFrescoImageView ivDlnaHelp;

  @NonNull
  public final MgFrescoImageView ivDlnaRefresh;

  @NonNull
  public final LinearLayout llDlnaGooglcast;

  @NonNull
  public final LinearLayout llDlnaLoading;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RecyclerView rvDlnaDevice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class carrying the view_line id satisfies this lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * The lookup result is assigned to a FrameLayout variable, so a view of an unrelated class with
   * this id throws ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout webView;

  private PlayerDlnaDevicePannelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cancel, @NonNull RelativeLayout container,
      @NonNull TextView dlnaNoDevice, @NonNull MgFrescoImageView ivDlnaHelp,
      @NonNull MgFrescoImageView ivDlnaRefresh, @NonNull LinearLayout llDlnaGooglcast,
      @NonNull LinearLayout llDlnaLoading, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull RecyclerView rvDlnaDevice, @NonNull TextView tvTitle, @NonNull View viewLine,
      @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.dlnaNoDevice = dlnaNoDevice;
    this.ivDlnaHelp = ivDlnaHelp;
    this.ivDlnaRefresh = ivDlnaRefresh;
    this.llDlnaGooglcast = llDlnaGooglcast;
    this.llDlnaLoading = llDlnaLoading;
    this.mediaRouteButton = mediaRouteButton;
    this.rvDlnaDevice = rvDlnaDevice;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDlnaDevicePannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDlnaDevicePannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root has no parent, and the caller must add getRoot()
    // to the hierarchy itself.
    View root = inflater.inflate(AppResources.Layout.player_dlna_device_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDlnaDevicePannelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every break in this block jumps to the error path after it; only a run in which all twelve
    // lookups succeed reaches the return.
    missingId: {
      id = AppResources.Id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.Id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.dlna_no_device;
      TextView dlnaNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (dlnaNoDevice == null) {
        break missingId;
      }

      id = AppResources.Id.iv_dlna_help;
      MgFrescoImageView ivDlnaHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDlnaHelp == null) {
        break missingId;
      }

      id = AppResources.Id.iv_dlna_refresh;
      MgFrescoImageView ivDlnaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivDlnaRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.ll_dlna_googlcast;
      LinearLayout llDlnaGooglcast = ViewBindings.findChildViewById(rootView, id);
      if (llDlnaGooglcast == null) {
        break missingId;
      }

      id = AppResources.Id.ll_dlna_loading;
      LinearLayout llDlnaLoading = ViewBindings.findChildViewById(rootView, id);
      if (llDlnaLoading == null) {
        break missingId;
      }

      // Example: if every view up to ll_dlna_loading is found but media_route_button is absent, id
      // holds media_route_button when the block is left. The message names it, and rvDlnaDevice
      // and the later ids are never searched.
      id = AppResources.Id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = AppResources.Id.rvDlnaDevice;
      RecyclerView rvDlnaDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDlnaDevice == null) {
        break missingId;
      }

      id = AppResources.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = AppResources.Id.webView;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, matching getRoot's return type; the twelve children
      // are passed in the same order as the constructor's parameters.
      return new PlayerDlnaDevicePannelBinding((FrameLayout) rootView, cancel, container,
          dlnaNoDevice, ivDlnaHelp, ivDlnaRefresh, llDlnaGooglcast, llDlnaLoading, mediaRouteButton,
          rvDlnaDevice, tvTitle, viewLine, webView);
    }
    // This line is reached only through a break, so id is always the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
