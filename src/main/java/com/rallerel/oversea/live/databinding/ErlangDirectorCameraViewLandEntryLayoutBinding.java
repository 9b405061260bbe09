/*
 * Binds a RelativeLayout-rooted entry layout to its single arrow ImageView. Inflation always goes
 * through bind. With only one child to find, bind uses a direct null check instead of a labelled
 * block, and throws a NullPointerException naming the arrow id's resource if the arrow is absent.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangDirectorCameraViewLandEntryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  private ErlangDirectorCameraViewLandEntryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangDirectorCameraViewLandEntryLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangDirectorCameraViewLandEntryLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done below so the returned binding wraps
    // the inflated root.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_director_camera_view_land_entry_layout, parent, false);
    // addView is called on the parent directly, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangDirectorCameraViewLandEntryLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById looks only below rootView, so an arrow id set on the root itself would not
    // be found.
    int id = AppResources.ViewIds.arrow;
    ImageView arrow = ViewBindings.findChildViewById(rootView, id);
    if (arrow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast fails with a ClassCastException unless the root is a RelativeLayout.
    return new ErlangDirectorCameraViewLandEntryLayoutBinding((RelativeLayout) rootView, arrow);
  }
}
