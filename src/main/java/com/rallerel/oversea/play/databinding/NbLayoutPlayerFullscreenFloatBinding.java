/*
 * Holds typed references to the cancel view, container frame, definition row and list of the
 * full-screen float layout, so callers avoid repeated id lookups. Callers either inflate the
 * layout through the inflate overloads or hand an already inflated root to bind; both paths end in
 * bind. bind resolves each required child and fails with the missing id's resource name if any is
 * absent. The root must be a FrameLayout, since bind casts it.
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

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbLayoutPlayerFullscreenFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerDefinition;

  @NonNull
  public final MGRecyclerView rvList;

  private NbLayoutPlayerFullscreenFloatBinding(@NonNull FrameLayout rootView,
      @NonNull View cancel, @NonNull FrameLayout container,
      @NonNull LinearLayout containerDefinition, @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.containerDefinition = containerDefinition;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerFullscreenFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerFullscreenFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attaching
    // happens separately below. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_fullscreen_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerFullscreenFloatBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the exception names exactly the view that was
    // not found.
    int id;
    // Lookups run in a fixed order and the first missing view ends the block. If cancel is found
    // but container is not, id still holds the container id when control leaves.
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new NbLayoutPlayerFullscreenFloatBinding((FrameLayout) rootView, cancel, container,
          containerDefinition, rvList);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
