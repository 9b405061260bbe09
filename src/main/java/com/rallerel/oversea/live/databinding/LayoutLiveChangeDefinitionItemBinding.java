/*
 * Gives typed access to one definition list item: a RelativeLayout root with a corner image, a
 * text label and a plain View used as a line. inflate builds the tree and passes it to bind. bind
 * requires ivDefinitionCorner, tvDefinition and v_selected_line, in that order. The first missing
 * one ends the search with a NullPointerException naming it, and the remaining ids are not looked
 * up.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import s8.AppResources;

public final class LayoutLiveChangeDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrescoImageView ivDefinitionCorner;

  @NonNull
  public final TextView tvDefinition;

  /**
   * Typed as plain View, so any view class placed under v_selected_line in the layout binds
   * without a cast error.
   */
  @NonNull
  public final View vSelectedLine;

  private LayoutLiveChangeDefinitionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivDefinitionCorner, @NonNull TextView tvDefinition,
      @NonNull View vSelectedLine) {
    this.rootView = rootView;
    this.ivDefinitionCorner = ivDefinitionCorner;
    this.tvDefinition = tvDefinition;
    this.vSelectedLine = vSelectedLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChangeDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChangeDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root is returned. A non-null parent is required only
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_live_change_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChangeDefinitionItemBinding bind(@NonNull View rootView) {
    int id;
    // If ivDefinitionCorner is found but tvDefinition is not, the break leaves id at
    // AppResources.id.tvDefinition. In that case v_selected_line is never searched.
    missingId: {
      id = AppResources.id.ivDefinitionCorner;
      MgFrescoImageView ivDefinitionCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivDefinitionCorner == null) {
        break missingId;
      }

      id = AppResources.id.tvDefinition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = AppResources.id.v_selected_line;
      View vSelectedLine = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws after all three lookups have
      // succeeded.
      return new LayoutLiveChangeDefinitionItemBinding((RelativeLayout) rootView,
          ivDefinitionCorner, tvDefinition, vSelectedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
