/*
 * Binds the camera item layout to its two text views, tvLink and tvTitle, under a LinearLayout
 * root. inflate creates the views and passes the root to bind, which finds tv_link first and then
 * tv_title. bind throws if either one is missing, so a returned binding never holds a null field.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutErlLiveVipItemCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  private LayoutErlLiveVipItemCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens separately,
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemCameraBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one of the two lookups returned null, and id holds the id
    // of that lookup.
    missingId: {
      id = AppResources.ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutErlLiveVipItemCameraBinding((LinearLayout) rootView, tvLink, tvTitle);
    }
    // If tv_link is missing, the lookup stops there, so tv_title is never checked and only tv_link
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
