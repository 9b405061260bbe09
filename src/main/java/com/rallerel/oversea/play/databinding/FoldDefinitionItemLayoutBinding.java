/*
 * Gives typed access to the fold_definition_item_layout resource, whose ConstraintLayout root
 * holds the ivVip image and the tvDefinition text. Both inflate overloads end in bind, which
 * builds the holder only after finding both views.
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

/**
 * Its fields are final and non-null once constructed, since bind rejects a layout that is missing
 * either view.
 */
public final class FoldDefinitionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDefinition;

  private FoldDefinitionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVip, @NonNull TextView tvDefinition) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, the type bind casts to. A layout with a different root
    // type fails in that cast.
    return rootView;
  }

  @NonNull
  public static FoldDefinitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldDefinitionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, not the parent. Attaching happens
    // below, so a true flag needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.fold_definition_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldDefinitionItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With ivVip absent, tvDefinition is never looked up and the message names ivVip.
    missingId: {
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

      return new FoldDefinitionItemLayoutBinding((ConstraintLayout) rootView, ivVip, tvDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
