/*
 * Binds a layout rooted in a LinearLayout that holds two LinearLayouts, a FrameLayout and an
 * MGRecyclerView. Inflate creates the tree and hands it to bind, which resolves the four children
 * by id. Any absent child makes bind throw a NullPointerException naming it, so construction only
 * happens with all four views present.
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

public final class NbLayoutPlayerDefinitionPortraitBinding implements ViewBinding {
  /**
   * The root is distinct from the cancel and containerDefinition fields, although all three are
   * LinearLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerDefinition;

  @NonNull
  public final MGRecyclerView rvList;

  private NbLayoutPlayerDefinitionPortraitBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerDefinitionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params and never attaches; the addView
    // below does that when requested.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_definition_portrait, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionPortraitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error can name the missing view.
    int id;
    // Lookup order is cancel, container, container_definition, rvList. If container and rvList are
    // both missing, the reported id is container, because the block is left at the first failure.
    missingId: {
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

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new NbLayoutPlayerDefinitionPortraitBinding((LinearLayout) rootView, cancel, container,
          containerDefinition, rvList);
    }
    // Turns the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
