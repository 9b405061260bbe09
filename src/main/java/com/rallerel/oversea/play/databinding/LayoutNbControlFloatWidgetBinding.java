/*
 * Binds a floating control widget: a ConstraintLayout root with one ImageView, img, and one
 * TextView, text. Inflation goes through bind, which requires both children and returns a holder
 * of fixed references.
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

public final class LayoutNbControlFloatWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  private LayoutNbControlFloatWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbControlFloatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbControlFloatWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root that bind expects. When a parent is
    // given and attachToParent is true, the root is added to that parent by hand, so the parent
    // must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_control_float_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbControlFloatWidgetBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Example: img was found but text is missing, so id ends as text's id and the exception
      // names text.
      id = ResourceIds.ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutNbControlFloatWidgetBinding((ConstraintLayout) rootView, img, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
