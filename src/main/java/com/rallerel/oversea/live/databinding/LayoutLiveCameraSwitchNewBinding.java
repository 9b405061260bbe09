/*
 * Gives typed access to the camera switch layout: a LinearLayout root with a single list view
 * inside. inflate creates the tree and passes it to bind. bind takes llRoot from the root itself
 * and requires rvList beneath it. If rvList is absent, bind throws a NullPointerException with its
 * resource name.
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

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import s8.AppResources;

public final class LayoutLiveCameraSwitchNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root and not by a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MGRecyclerView rvList;

  private LayoutLiveCameraSwitchNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCameraSwitchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCameraSwitchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root is returned. It is added to parent afterwards
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_live_camera_switch_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCameraSwitchNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws a ClassCastException before rvList is
      // searched for.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = AppResources.id.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutLiveCameraSwitchNewBinding((LinearLayout) rootView, llRoot, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
