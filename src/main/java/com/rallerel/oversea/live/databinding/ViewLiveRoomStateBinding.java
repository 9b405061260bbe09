/*
 * Binds the view_live_room_state layout, whose root is a FrameLayout holding a cover image and an
 * end section made of a LinearLayout and three TextViews. inflate builds the tree and hands it to
 * bind, which resolves all five children by id before creating the binding. If any child is
 * absent, no binding is made and a NullPointerException reports which id was missing.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

/**
 * 直播房间状态相关的view
 * */
public final class ViewLiveRoomStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivCover;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndBack;

  @NonNull
  public final TextView tvEndMore;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it receives has
   * already been checked for null.
   */
  private ViewLiveRoomStateBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivCover, @NonNull LinearLayout llEnd, @NonNull TextView tvEnd,
      @NonNull TextView tvEndBack, @NonNull TextView tvEndMore) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llEnd = llEnd;
    this.tvEnd = tvEnd;
    this.tvEndBack = tvEndBack;
    this.tvEndMore = tvEndMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params; the explicit addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_live_room_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in a fixed order: iv_cover, ll_end, tv_end, tv_end_back, tv_end_more.
    // For example, with tv_end and tv_end_more both missing, the break comes at tv_end, and that
    // is the id reported.
    missingId: {
      id = AppResources.ViewIds.iv_cover;
      MgFrescoImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_end_back;
      TextView tvEndBack = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_end_more;
      TextView tvEndMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEndMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ViewLiveRoomStateBinding((FrameLayout) rootView, ivCover, llEnd, tvEnd, tvEndBack,
          tvEndMore);
    }
    // Only a break reaches this point, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
