/*
 * Wraps a ConstraintLayout-rooted layout with three required children plus the root itself exposed
 * as a second field. Inflate builds the tree unattached, adds it to a parent when asked, and calls
 * bind. Bind checks the ids one at a time and the root cast in between, returning a holder only
 * when every step passes, else throwing a NullPointerException naming the first id not found.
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

public final class ViewWindmillContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animContainer;

  @NonNull
  public final ConstraintLayout clAnimContainer;

  @NonNull
  public final RelativeLayout markContainer;

  @NonNull
  public final View vTop;

  private ViewWindmillContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animContainer, @NonNull ConstraintLayout clAnimContainer,
      @NonNull RelativeLayout markContainer, @NonNull View vTop) {
    this.rootView = rootView;
    this.animContainer = animContainer;
    this.clAnimContainer = clAnimContainer;
    this.markContainer = markContainer;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindmillContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWindmillContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the next step, so a null parent
    // needs attachToParent false.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_windmill_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWindmillContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // anim_container is searched before the root is cast. For example, a FrameLayout root
      // without anim_container gives the missing-id NullPointerException naming anim_container,
      // not a ClassCastException, since the cast below is never reached.
      id = ResourceIds.ViewIds.anim_container;
      ConstraintLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      // clAnimContainer is the root itself, so it and rootView hold the same object.
      ConstraintLayout clAnimContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.mark_container;
      RelativeLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_top;
      // Typed as plain View, so any view class with this id passes; only a missing id fails.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new ViewWindmillContainerBinding((ConstraintLayout) rootView, animContainer,
          clAnimContainer, markContainer, vTop);
    }
    // The numeric id of the first view not found is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
