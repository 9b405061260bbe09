/*
 * Binds the layout_player_selection layout. Its FrameLayout root holds a LinearLayout container,
 * an ad FrameLayout, a PlayerNestRecyclerView list and a title text view. bind looks up four
 * children by id and reuses the root itself as llContainer. The first child that is missing ends
 * bind with a NullPointerException naming it.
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

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

import app.res.ResourceIds;

public final class LayoutPlayerSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Despite its prefix, this field is a FrameLayout. It is the root view itself, not a child.
   */
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final PlayerNestRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private LayoutPlayerSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout llContainer, @NonNull PlayerNestRecyclerView rvList,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups follow field order. A missing container is reported before fl_ad_container is
      // even searched.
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

      // The root is taken by a cast, because findChildViewById does not match the root. The cast
      // comes after two lookups, so a missing container or ad container is reported before a wrong
      // root type would throw ClassCastException.
      FrameLayout llContainer = (FrameLayout) rootView;

      id = ResourceIds.ViewIds.rvList;
      PlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and through llContainer, so the two are the same
      // object.
      return new LayoutPlayerSelectionBinding((FrameLayout) rootView, container, flAdContainer,
          llContainer, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The branch below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
