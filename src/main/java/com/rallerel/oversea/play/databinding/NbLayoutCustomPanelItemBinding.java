/*
 * Binds a ConstraintLayout item that holds an icon ImageView and a SkinnableTextView, giving
 * callers typed references found once. inflate builds the layout and passes the root to bind. bind
 * looks up icon first and text second, throws with the resource name of the first one absent, and
 * otherwise returns a binding whose fields are all non-null.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

import app.res.ResourceIds;

public final class NbLayoutCustomPanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SkinnableTextView text;

  /**
   * Reached only through bind, after both children have been found.
   */
  private NbLayoutCustomPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull SkinnableTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutCustomPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutCustomPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens below, once and only when
    // requested. A true flag with a null parent throws from addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_custom_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutCustomPanelItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, reporting the id that failed.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.text;
      SkinnableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new NbLayoutCustomPanelItemBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
