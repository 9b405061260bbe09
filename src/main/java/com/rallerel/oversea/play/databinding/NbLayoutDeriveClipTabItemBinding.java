/*
 * Binds a ConstraintLayout tab item with two TextView children, divider and title, and keeps them
 * as final fields. The single-argument inflate defers to the three-argument one with no parent.
 * That overload inflates, optionally attaches, and calls bind, which checks divider before title
 * and throws naming whichever is absent first.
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

public final class NbLayoutDeriveClipTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is typed TextView here, so bind requires the view under that id to be a TextView, or
   * the assignment fails with a ClassCastException.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView title;

  private NbLayoutDeriveClipTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutDeriveClipTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutDeriveClipTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root and not the
    // parent, which is what bind expects.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_derive_clip_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutDeriveClipTabItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, reporting the id that failed.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both references are non-null at this point, and the root is cast to ConstraintLayout.
      return new NbLayoutDeriveClipTabItemBinding((ConstraintLayout) rootView, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
