/*
 * Binds a layout with a ConstraintLayout root that contains a nested ConstraintLayout, two
 * ImageViews, a TextView and a plain View. bind resolves all five beneath the root in declaration
 * order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads create the root from the
 * layout resource and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivHrdGuideMark;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final View vItemSelectedLine;

  /**
   * Private, so instances come only from bind, after each of the five views has been found
   * non-null.
   */
  private LayoutPlayerDefinitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivHrdGuideMark,
      @NonNull ImageView ivVip, @NonNull TextView tvDefinition,
      @NonNull View vItemSelectedLine) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivHrdGuideMark = ivHrdGuideMark;
    this.ivVip = ivVip;
    this.tvDefinition = tvDefinition;
    this.vItemSelectedLine = vItemSelectedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerDefinitionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.clContainer;
      // Unlike a binding whose root doubles as its container, clContainer here is found by
      // searching below the root, so it is a separate view from getRoot().
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivHrdGuideMark;
      ImageView ivHrdGuideMark = ViewBindings.findChildViewById(rootView, id);
      if (ivHrdGuideMark == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvDefinition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_item_selected_line;
      // Typed as plain View, so any view class carrying this id satisfies the lookup and no
      // narrower cast can fail.
      View vItemSelectedLine = ViewBindings.findChildViewById(rootView, id);
      if (vItemSelectedLine == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all five lookups have succeeded.
      return new LayoutPlayerDefinitionItemBinding((ConstraintLayout) rootView, clContainer,
          ivHrdGuideMark, ivVip, tvDefinition, vItemSelectedLine);
    }
    // Reached only through a break, when id holds the last id tried. For example, if clContainer
    // and ivHrdGuideMark were found but ivVip was not, id holds ivVip's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
