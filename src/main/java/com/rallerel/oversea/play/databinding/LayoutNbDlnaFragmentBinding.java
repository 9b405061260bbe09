/*
 * Binds a fragment layout with a ConstraintLayout root and one FrameLayout child,
 * dlnaContainerRoot. Both inflate overloads end in bind. bind fails fast if that child is absent
 * and otherwise wraps root and child in a holder with final fields.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbDlnaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dlnaContainerRoot;

  private LayoutNbDlnaFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dlnaContainerRoot) {
    this.rootView = rootView;
    this.dlnaContainerRoot = dlnaContainerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbDlnaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbDlnaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root that bind needs. A true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_dlna_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbDlnaFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.dlna_container_root;
      // Only views beneath the root are searched. A null result sends control to the throw with
      // this id still set.
      FrameLayout dlnaContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlnaContainerRoot == null) {
        break missingId;
      }

      return new LayoutNbDlnaFragmentBinding((ConstraintLayout) rootView, dlnaContainerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
