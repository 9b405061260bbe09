/*
 * Gives typed access to layout_cube_container_land, whose ConstraintLayout root holds an
 * NBInteractiveList with the ID nb_interactive_list. inflate inflates the layout and optionally
 * attaches it. bind finds that single child and fails with a NullPointerException naming the ID
 * when it is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.interactive.NBInteractiveList;

import app.res.ResourceIds;

public final class LayoutCubeContainerLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBInteractiveList nbInteractiveList;

  private LayoutCubeContainerLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBInteractiveList nbInteractiveList) {
    this.rootView = rootView;
    this.nbInteractiveList = nbInteractiveList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCubeContainerLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCubeContainerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_cube_container_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCubeContainerLandBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, leaving this block by break means nb_interactive_list was not found,
    // and id still holds its ID.
    missingId: {
      id = ResourceIds.ViewIds.nb_interactive_list;
      NBInteractiveList nbInteractiveList = ViewBindings.findChildViewById(rootView, id);
      if (nbInteractiveList == null) {
        break missingId;
      }

      // Reached only when the child exists. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new LayoutCubeContainerLandBinding((ConstraintLayout) rootView, nbInteractiveList);
    }
    // Resolves the ID to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
