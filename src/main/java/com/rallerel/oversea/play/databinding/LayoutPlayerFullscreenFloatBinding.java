/*
 * Binds the fullscreen float player layout: a FrameLayout root with a cancel view, a LinearLayout
 * container, a FrameLayout ad container and an MGRecyclerView list. inflate creates the views and
 * bind resolves them. bind searches the root for each id in turn and throws, naming the first id
 * it cannot find. cancel is typed as a plain View, so callers get no subtype-specific methods on
 * it.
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

public final class LayoutPlayerFullscreenFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so the lookup accepts whatever widget type the layout uses for this id.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final MGRecyclerView rvList;

  private LayoutPlayerFullscreenFloatBinding(@NonNull FrameLayout rootView, @NonNull View cancel,
      @NonNull LinearLayout container, @NonNull FrameLayout flAdContainer,
      @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.flAdContainer = flAdContainer;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFullscreenFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFullscreenFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done below and requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_fullscreen_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFullscreenFloatBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // Lookups run cancel, container, fl_ad_container, then rvList. If container is absent, for
    // example, the break fires with id still set to the container id, and the later lookups are
    // skipped.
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

      id = ResourceIds.ViewIds.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutPlayerFullscreenFloatBinding((FrameLayout) rootView, cancel, container,
          flAdContainer, rvList);
    }
    // Reached only via a break; converts the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
