/*
 * Keeps typed references to the views of one inflated layout: a LinearLayout root plus a TextView
 * title, a second TextView, two MgFrescoImageView children, an inner LinearLayout, a
 * MediaRouteButton and a RecyclerView. Both inflate methods end in bind, and bind can also be
 * called on a view that was inflated elsewhere. bind looks up the seven children by ID in a fixed
 * order. It returns a binding holding all of them, or throws for the first one it cannot find.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.AppResources;

public final class FragmentDlnaDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlnaNoDevice;

  @NonNull
  public final MgFrescoImageView ivDlnaHelp;

  @NonNull
  public final MgFrescoImageView ivDlnaRefresh;

  @NonNull
  public final LinearLayout llDlnaGooglcast;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RecyclerView rvDlnaDevice;

  @NonNull
  public final TextView tvTitle;

  private FragmentDlnaDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView dlnaNoDevice,
      @NonNull MgFrescoImageView ivDlnaHelp, @NonNull MgFrescoImageView ivDlnaRefresh,
      @NonNull LinearLayout llDlnaGooglcast, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull RecyclerView rvDlnaDevice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dlnaNoDevice = dlnaNoDevice;
    this.ivDlnaHelp = ivDlnaHelp;
    this.ivDlnaRefresh = ivDlnaRefresh;
    this.llDlnaGooglcast = llDlnaGooglcast;
    this.mediaRouteButton = mediaRouteButton;
    this.rvDlnaDevice = rvDlnaDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, so the caller must give the root its own params or attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. Passing true for attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout2.fragment_dlna_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlnaDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // missing view. For example, if only rvDlnaDevice is absent, the first five lookups succeed
    // and id holds AppResources.Id.rvDlnaDevice when the block is left.
    missingId: {
      id = AppResources.Id.dlna_no_device;
      // findChildViewById searches the root's descendants and returns null when no match exists,
      // which is what drives the breaks.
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

      // Reached only when all seven lookups returned non-null views.
      return new FragmentDlnaDeviceBinding((LinearLayout) rootView, dlnaNoDevice, ivDlnaHelp,
          ivDlnaRefresh, llDlnaGooglcast, mediaRouteButton, rvDlnaDevice, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
