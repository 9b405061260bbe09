/*
 * Wraps the view tree of a ConstraintLayout-rooted dialog layout and exposes a close icon, a
 * status text and a RecyclerView as fields. inflate hands off to bind, which casts the root first
 * and then finds the three children in order. If one is not found, bind throws a
 * NullPointerException that names the first missing id. The root is stored twice, as rootView and
 * as constraintRoot, and both point to the same object.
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

public final class NbDialogPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView searchStatusText;

  @NonNull
  public final RecyclerView speedRecycler;

  private NbDialogPlaySpeedBinding(@NonNull ConstraintLayout rootView,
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
  public static NbDialogPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; a given parent only shapes the root's layout params, and
    // attachment happens explicitly below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogPlaySpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when all children are present.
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

      return new NbDialogPlaySpeedBinding((ConstraintLayout) rootView, constraintRoot, ivClose,
          searchStatusText, speedRecycler);
    }
    // getResourceName turns the failing int id into its full package:type/entry name; for example,
    // a missing close icon yields the iv_close entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
