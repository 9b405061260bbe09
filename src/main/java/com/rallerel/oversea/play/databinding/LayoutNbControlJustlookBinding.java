/*
 * Binds a small control layout with a ConstraintLayout root and two TextViews, tvJustLookBuy and
 * tvJustLookRemind. The inflate overloads build the tree and pass its root to bind. bind requires
 * both text views to be present before it returns a holder with fixed references.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbControlJustlookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJustLookBuy;

  @NonNull
  public final TextView tvJustLookRemind;

  private LayoutNbControlJustlookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvJustLookBuy, @NonNull TextView tvJustLookRemind) {
    this.rootView = rootView;
    this.tvJustLookBuy = tvJustLookBuy;
    this.tvJustLookRemind = tvJustLookRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbControlJustlookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbControlJustlookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root, not the parent, so bind gets the view it
    // expects. An optional parent only contributes layout params here.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_control_justlook, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbControlJustlookBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.tvJustLookBuy;
      TextView tvJustLookBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvJustLookBuy == null) {
        break missingId;
      }

      // If tvJustLookBuy is found and tvJustLookRemind is not, id now holds the remind view's id,
      // so the thrown message names that view.
      id = ResourceIds.ViewIds.tvJustLookRemind;
      TextView tvJustLookRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvJustLookRemind == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new LayoutNbControlJustlookBinding((ConstraintLayout) rootView, tvJustLookBuy,
          tvJustLookRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
