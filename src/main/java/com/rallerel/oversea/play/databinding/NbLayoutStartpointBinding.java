/*
 * Binds the nb_layout_startpoint layout: it keeps the root LinearLayout plus three required
 * descendants, a cancel view of plain View type, a LinearLayout container and a
 * PlayerNestRecyclerView list. inflate builds the view tree and passes it to bind, which looks up
 * each id below the root and either builds the binding or stops at the first absent id and throws.
 * The fields are final and set once in the private constructor, so a binding keeps pointing at the
 * tree it was bound to.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

public final class NbLayoutStartpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so a widget of any type under the cancel id passes bind.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final LinearLayout container;

  /**
   * The view under rvList must be a PlayerNestRecyclerView or a subclass of it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerNestRecyclerView rvList;

  private NbLayoutStartpointBinding(@NonNull LinearLayout rootView, @NonNull View cancel,
      @NonNull LinearLayout container, @NonNull PlayerNestRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutStartpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutStartpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only supplies layout params from parent; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_startpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutStartpointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rvList is looked up last, so a layout missing both container and rvList reports container.
      id = ResourceIds.ViewIds.rvList;
      PlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new NbLayoutStartpointBinding((LinearLayout) rootView, cancel, container, rvList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
