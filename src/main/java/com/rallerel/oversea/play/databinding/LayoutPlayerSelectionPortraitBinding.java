/*
 * Binds the layout_player_selection_portrait layout. Its LinearLayout root holds two LinearLayout
 * children and a PlayerNestRecyclerView. bind finds these three by id in a fixed order and returns
 * the holder only when all exist; otherwise it throws a NullPointerException naming the first that
 * is missing.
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

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

import app.res.ResourceIds;

public final class LayoutPlayerSelectionPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike llContainer in LayoutPlayerSelectionBinding, this llContainer is a child LinearLayout
   * found by lookup, not the root.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PlayerNestRecyclerView rvList;

  private LayoutPlayerSelectionPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llContent,
      @NonNull PlayerNestRecyclerView rvList) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSelectionPortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // id is overwritten before each search. If llContent is missing, for example, the message
    // names llContent even though llContainer was found.
    missingId: {
      id = ResourceIds.ViewIds.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      PlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces
      // here as ClassCastException.
      return new LayoutPlayerSelectionPortraitBinding((LinearLayout) rootView, llContainer,
          llContent, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with an explicit
    // addView rather than by the inflater.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_selection_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
