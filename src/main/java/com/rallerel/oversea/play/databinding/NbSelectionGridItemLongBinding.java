/*
 * Binds a grid item layout whose root is a RelativeLayout holding three TextViews. inflate creates
 * the tree, optionally attaches it, and passes it to bind. bind casts the root, finds each text
 * view by id, and either builds the holder or throws with the name of the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbSelectionGridItemLongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvIconLocal;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvName;

  private NbSelectionGridItemLongBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout rootView, @NonNull TextView tvIconLocal,
      @NonNull TextView tvIconStyle, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvIconLocal = tvIconLocal;
    this.tvIconStyle = tvIconStyle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NbSelectionGridItemLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbSelectionGridItemLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_selection_grid_item_long, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbSelectionGridItemLongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any id is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvIconLocal;
      // Lookups run in the order tvIconLocal, tvIconStyle, tvName; if several are missing, the
      // first in this order is the one reported.
      TextView tvIconLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLocal == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvIconStyle;
      TextView tvIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both root arguments are the same object, so getRoot() and the rootView field are always
      // identical.
      return new NbSelectionGridItemLongBinding((RelativeLayout) rootView, rootView_, tvIconLocal,
          tvIconStyle, tvName);
    }
    // getResourceName converts the stored id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
