/*
 * Wraps the fragment_nb_subtitle layout. inflate loads it, and bind looks up the single subtitle
 * container under the root, throwing with that view's resource name if it is absent. The public
 * root field and getRoot both return the same ConstraintLayout that was bound.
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

public final class FragmentNbSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSubtitleContainer;

  @NonNull
  public final ConstraintLayout root;

  private FragmentNbSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSubtitleContainer, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.flSubtitleContainer = flSubtitleContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNbSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNbSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. If attachToParent is true and parent is
    // null, the addView below throws.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_nb_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNbSubtitleBinding bind(@NonNull View rootView) {
    // The recorded id lets the error below name the missing view.
    int id;
    // Breaking out of this block skips construction and falls through to the error, with id still
    // naming the container.
    missingId: {
      id = ResourceIds.ViewIds.fl_subtitle_container;
      FrameLayout flSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSubtitleContainer == null) {
        break missingId;
      }

      // There is no lookup for root: it is rootView cast to ConstraintLayout, so a root of any
      // other type throws a ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentNbSubtitleBinding((ConstraintLayout) rootView, flSubtitleContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
