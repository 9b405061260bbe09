/*
 * Wraps a layout whose ConstraintLayout root holds one required RecyclerView. Inflate builds the
 * tree unattached, optionally adds it to a parent, then calls bind. Bind looks the list up by id
 * under the root and returns a holder with the list and the root, or throws a NullPointerException
 * naming the id it could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ViewInteractiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView vList;

  private ViewInteractiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView vList) {
    this.rootView = rootView;
    this.vList = vList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching is done by the next step, so a null
    // parent is only valid when attachToParent is false.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_interactive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractiveListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just searched,
    // so the code after the block can name the missing view.
    missingId: {
      id = ResourceIds.ViewIds.v_list;
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after the list is found, so a wrong root
      // type surfaces as ClassCastException, not as a missing id.
      return new ViewInteractiveListBinding((ConstraintLayout) rootView, vList);
    }
    // Reached only when v_list is absent; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
