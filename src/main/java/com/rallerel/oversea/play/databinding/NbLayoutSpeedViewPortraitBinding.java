/*
 * Wraps the nb_layout_speed_view_portrait layout: it keeps the root LinearLayout and four required
 * descendants, cancel, container, containerDefinition and the rvList list view. Callers either
 * inflate through one of the two inflate overloads, which both end in bind, or call bind directly
 * on a view already inflated from this layout. bind checks the four ids in a fixed order and
 * either returns the finished binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public final class NbLayoutSpeedViewPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerDefinition;

  /**
   * The view under the rvList id must be an MGRecyclerView or a subclass of it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MGRecyclerView rvList;

  private NbLayoutSpeedViewPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancel, @NonNull FrameLayout container,
      @NonNull LinearLayout containerDefinition, @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.containerDefinition = containerDefinition;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout; it is the same instance on every call.
    return rootView;
  }

  @NonNull
  public static NbLayoutSpeedViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutSpeedViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; parent only supplies layout params,
    // and the explicit addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_speed_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutSpeedViewPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in the order cancel, container, container_definition, rvList; when
      // several are absent only the first in that order is reported.
      id = ResourceIds.ViewIds.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container_definition;
      LinearLayout containerDefinition = ViewBindings.findChildViewById(rootView, id);
      if (containerDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here, after all four lookups have succeeded.
      return new NbLayoutSpeedViewPortraitBinding((LinearLayout) rootView, cancel, container,
          containerDefinition, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
