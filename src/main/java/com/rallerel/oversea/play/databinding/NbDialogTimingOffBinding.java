/*
 * Binds a ConstraintLayout-rooted dialog layout and exposes a close ImageView, a status TextView
 * and a RecyclerView. inflate leads to bind, which casts the root first, then finds the three
 * children in order. If a child is missing, bind throws a NullPointerException that names the
 * first one. Field names, types and lookups match NbDialogPlaySpeedBinding and only the layout
 * resource differs, so the same view ids must exist in both layouts.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbDialogTimingOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView searchStatusText;

  @NonNull
  public final RecyclerView speedRecycler;

  private NbDialogTimingOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull ImageView ivClose,
      @NonNull TextView searchStatusText, @NonNull RecyclerView speedRecycler) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.ivClose = ivClose;
    this.searchStatusText = searchStatusText;
    this.speedRecycler = speedRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDialogTimingOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogTimingOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; passing a parent only gives the root layout params
    // that match that parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_timing_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogTimingOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.search_status_text;
      TextView searchStatusText = ViewBindings.findChildViewById(rootView, id);
      if (searchStatusText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.speed_recycler;
      RecyclerView speedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (speedRecycler == null) {
        break missingId;
      }

      return new NbDialogTimingOffBinding((ConstraintLayout) rootView, constraintRoot, ivClose,
          searchStatusText, speedRecycler);
    }
    // If speed_recycler is missing, for example, id keeps that value and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
