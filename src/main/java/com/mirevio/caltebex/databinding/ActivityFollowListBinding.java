/*
 * Binds the follow-list screen layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up four required children by id and wraps them with the ConstraintLayout
 * root. Callers then take views from the public fields instead of calling findViewById themselves.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class ActivityFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llTitleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityFollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragContainer, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llTitleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.ivBack = ivBack;
    this.llTitleBar = llTitleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated layout root rather than parent; the
    // root is added to parent by hand below, so bind always gets the layout's own root.
    View root = inflater.inflate(ResourceIds.LayoutIds.activity_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so breaking out of this block leaves it set to the
    // first view that was not found; because lookups run in this order, when two views are missing
    // the earlier one is reported.
    missingId: {
      id = ResourceIds.ViewIds.frag_container;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llTitleBar;
      ConstraintLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFollowListBinding((ConstraintLayout) rootView, fragContainer, ivBack,
          llTitleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
