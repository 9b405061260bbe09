/*
 * Exposes a ConstraintLayout-rooted layout as a cancel view, a RelativeLayout for fragment content
 * and the root itself. bind checks cancel first, then fragment_container. The root is taken from
 * rootView without a lookup, so only those two children can trigger the missing-view error. Both
 * inflate overloads end in the same bind call.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbFrgmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any widget class under this id.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * Same object that getRoot returns, also exposed as a field under the layout's own id.
   */
  @NonNull
  public final ConstraintLayout root;

  private LayoutNbFrgmentContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View cancel,
      @NonNull RelativeLayout fragmentContainer, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbFrgmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbFrgmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params. addView runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_frgment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbFrgmentContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Needs no lookup because it is rootView itself. Here it is fetched after both child checks
      // pass, so a missing child is reported before any cast failure.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutNbFrgmentContainerBinding((ConstraintLayout) rootView, cancel,
          fragmentContainer, root);
    }
    // id holds the failed lookup, cancel's id or fragment_container's id, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
