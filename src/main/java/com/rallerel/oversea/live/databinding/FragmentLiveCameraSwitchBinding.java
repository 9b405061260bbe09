/*
 * Gives typed access to a pull-to-refresh frame and a list inside the fragment_live_camera_switch
 * layout, whose root is a LinearLayout. Both inflate methods build the view tree and pass it to
 * bind. bind is the only caller of the private constructor, and it either returns a binding with
 * both children set or throws, so a returned binding never holds a null field.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import resources.AppResources;

public final class FragmentLiveCameraSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusPtrFrameLayout ptrFrameLayout;

  @NonNull
  public final MGRecyclerView rvList;

  /**
   * Private so that an instance exists only after bind has checked every child for null.
   */
  private FragmentLiveCameraSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull CusPtrFrameLayout ptrFrameLayout, @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.ptrFrameLayout = ptrFrameLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCameraSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make layout params for it, but the view is never
    // attached here. When attachToParent is true, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(AppResources.layout.fragment_live_camera_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCameraSwitchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.ptrFrameLayout;
      CusPtrFrameLayout ptrFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrFrameLayout == null) {
        break missingId;
      }

      id = AppResources.id.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentLiveCameraSwitchBinding((LinearLayout) rootView, ptrFrameLayout, rvList);
    }
    // Reached only through a break, so id still holds the id of the check that failed.
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
