/*
 * Turns a layout with a RelativeLayout root into typed fields for a close image, a RecyclerView
 * list and the root itself. inflate creates the view tree, optionally attaches it to a parent and
 * delegates to bind. bind checks that ivClose and rvList exist before building the holder, and any
 * missing child aborts with a NullPointerException naming its resource.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbFloatCubeListContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object that getRoot returns, exposed under the layout's own id so callers can reach it as
   * a field.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvList;

  private LayoutNbFloatCubeListContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout root, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbFloatCubeListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbFloatCubeListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. When attachToParent is true the parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_float_cube_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbFloatCubeListContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Needs no lookup because it is rootView itself. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutNbFloatCubeListContainerBinding((RelativeLayout) rootView, ivClose, root,
          rvList);
    }
    // id names whichever lookup failed, ivClose being checked before rvList, so a layout missing
    // both reports only ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
