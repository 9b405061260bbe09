/*
 * Gives typed access to layout_derive_clip_tab_rv, a ConstraintLayout root with one TextView whose
 * ID is clip_derive_more_title. The inflate methods inflate the layout and hand it to bind. bind
 * returns the binding only if that TextView is found, and otherwise throws naming the ID.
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

public final class LayoutDeriveClipTabRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clipDeriveMoreTitle;

  private LayoutDeriveClipTabRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clipDeriveMoreTitle) {
    this.rootView = rootView;
    this.clipDeriveMoreTitle = clipDeriveMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeriveClipTabRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeriveClipTabRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, addView runs on parent, which must
    // then be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_derive_clip_tab_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeriveClipTabRvBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens, so a break here means clip_derive_more_title is absent and id holds
    // its ID.
    missingId: {
      id = ResourceIds.ViewIds.clip_derive_more_title;
      TextView clipDeriveMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (clipDeriveMoreTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutDeriveClipTabRvBinding((ConstraintLayout) rootView, clipDeriveMoreTitle);
    }
    // Uses the resource name rather than the raw number so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
