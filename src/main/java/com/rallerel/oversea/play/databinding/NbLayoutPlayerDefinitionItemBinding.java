/*
 * Binds a list item rooted in a ConstraintLayout that holds one ImageView and one TextView. It
 * follows the same inflate, bind, constructor flow as the other bindings: bind stops with a
 * NullPointerException naming the first missing child id, so both public fields are non-null once
 * an instance exists.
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

public final class NbLayoutPlayerDefinitionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDefinition;

  private NbLayoutPlayerDefinitionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVip, @NonNull TextView tvDefinition) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does. The root handed to bind is
    // therefore the freshly inflated view whether or not it was attached, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerDefinitionItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error can name the missing view.
    int id;
    // ivVip is looked up before tvDefinition, so when both are missing the error names ivVip.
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

      // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new NbLayoutPlayerDefinitionItemBinding((ConstraintLayout) rootView, ivVip,
          tvDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
