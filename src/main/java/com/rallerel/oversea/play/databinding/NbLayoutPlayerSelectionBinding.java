/*
 * Holds typed references to the player selection panel's inner container, ad frame, nested list
 * and title. Callers either inflate the panel through the inflate overloads or pass a root to
 * bind; both reach bind. bind looks up four children by id in order and exposes the root itself as
 * llContainer. Any missing child ends binding with an exception naming its id, and the root must
 * be a LinearLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView;

import app.res.ResourceIds;

public final class NbLayoutPlayerSelectionBinding implements ViewBinding {
  /**
   * rootView and llContainer are one object, while container is a different LinearLayout found by
   * id below the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NBPlayerNestRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private NbLayoutPlayerSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flAdContainer,
      @NonNull LinearLayout llContainer, @NonNull NBPlayerNestRecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.flAdContainer = flAdContainer;
    this.llContainer = llContainer;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the panel gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is done by addView when requested.
    // That call needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerSelectionBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved so the exception after a break reports the missing view.
    int id;
    missingId: {
      // container is searched by id like the other children, so a layout lacking it fails here
      // even though the root is also a LinearLayout.
      id = ResourceIds.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // llContainer needs no lookup because it is the root cast to LinearLayout. A root of another
      // type throws ClassCastException here, after container and flAdContainer were already found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.rvList;
      // The list is typed as NBPlayerNestRecyclerView, so a view of another class under rvList
      // fails with ClassCastException at this assignment.
      NBPlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when container, flAdContainer, rvList and tvTitle all exist, so every field
      // of the result is non-null.
      return new NbLayoutPlayerSelectionBinding((LinearLayout) rootView, container, flAdContainer,
          llContainer, rvList, tvTitle);
    }
    // The numeric id left by the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
