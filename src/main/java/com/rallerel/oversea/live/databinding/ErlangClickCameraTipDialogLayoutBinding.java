/*
 * Binds a camera tip dialog layout to its single required child, a RelativeLayout, on a
 * FrameLayout root. With only one view to find, bind checks it directly and throws right away if
 * it is missing.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangClickCameraTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout sure;

  private ErlangClickCameraTipDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout sure) {
    this.rootView = rootView;
    this.sure = sure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangClickCameraTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangClickCameraTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_click_camera_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangClickCameraTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Only one id is checked, so a missing view can only ever be reported as this one.
    int id = AppResources.ViewIds.sure;
    RelativeLayout sure = ViewBindings.findChildViewById(rootView, id);
    if (sure == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
    // succeeds.
    return new ErlangClickCameraTipDialogLayoutBinding((FrameLayout) rootView, sure);
  }
}
