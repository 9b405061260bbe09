/*
 * Inflates the mission list layout, whose root is a ConstraintLayout, and resolves five required
 * child views into final fields. Every inflate path ends in bind. bind searches for each child by
 * resource id in a fixed order and builds the binding only when all five are found. Unlike
 * root-aliasing bindings, every public field here is a distinct looked-up view.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlangMissionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView missionTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout webview;

  private LayoutErlangMissionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView headImage, @NonNull TextView missionTips,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout webview) {
    this.rootView = rootView;
    this.close = close;
    this.headImage = headImage;
    this.missionTips = missionTips;
    this.recyclerView = recyclerView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlangMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against a
    // container, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlangMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erlang_mission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlangMissionListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if mission_tips is absent, close and head_image are found, recyclerView
    // and webview are never searched, and the error names mission_tips.
    missingId: {
      id = AppResources.ViewIds.close;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is the only trigger for the break.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mission_tips;
      TextView missionTips = ViewBindings.findChildViewById(rootView, id);
      if (missionTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview;
      FrameLayout webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutErlangMissionListBinding((ConstraintLayout) rootView, close, headImage,
          missionTips, recyclerView, webview);
    }
    // Reached only through a break; getResourceName turns the integer id into its readable
    // resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
