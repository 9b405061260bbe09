/*
 * Binds the view_sd_toast layout, whose FrameLayout root doubles as sdToastContainer, and looks up
 * its one child TextView, sdToastText. bind throws a NullPointerException naming the ID if the
 * text view is missing.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class ViewSdToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sdToastContainer;

  @NonNull
  public final TextView sdToastText;

  private ViewSdToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sdToastContainer, @NonNull TextView sdToastText) {
    this.rootView = rootView;
    this.sdToastContainer = sdToastContainer;
    this.sdToastText = sdToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.Layout2.view_sd_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdToastBinding bind(@NonNull View rootView) {
    // The container is the root view itself, cast before any lookup, so a root that is not a
    // FrameLayout fails here with ClassCastException before the text view is searched.
    FrameLayout sdToastContainer = (FrameLayout) rootView;

    int id;
    // A single-entry form of the labeled-block pattern: a missing sd_toast_text breaks out to the
    // error path, which reports that ID.
    missingId: {
      id = ResourceIds.Id.sd_toast_text;
      // findChildViewById searches each child's subtree, so the text view may sit at any depth
      // below the root.
      TextView sdToastText = ViewBindings.findChildViewById(rootView, id);
      if (sdToastText == null) {
        break missingId;
      }

      // rootView and sdToastContainer refer to the same object, so getRoot and the field can be
      // used interchangeably.
      return new ViewSdToastBinding((FrameLayout) rootView, sdToastContainer, sdToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
