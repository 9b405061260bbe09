/*
 * Gives typed access to the three required children of the fragment_erlang_vote_por layout, whose
 * root is a ConstraintLayout: inflate builds the tree, bind resolves checkBox, close and
 * web_container by id, and the private constructor stores them.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class FragmentErlangVotePorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout webContainer;

  private FragmentErlangVotePorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView close, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.close = close;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangVotePorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangVotePorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_vote_por, parent, false);
    // With attachToRoot true, parent has to be non-null, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangVotePorBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // Lookups go checkBox, then close, then web_container, so with checkBox and web_container
      // both absent, the error names checkBox.
      id = AppResources.ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, which
      // happens only after the three lookups succeed.
      return new FragmentErlangVotePorBinding((ConstraintLayout) rootView, checkBox, close,
          webContainer);
    }
    // The numeric id is turned into its full package:type/entry resource name so the thrown
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
