/*
 * Binds one short-video feed item. It is a FrameLayout root with five required descendants: the
 * itemStub FrameLayout, the ivBgBlur ImageView, a BaseVideoController, a FeedVideoCoverView and a
 * FeedRemindCoverView. The root is also stored as itemContainer. inflate builds the tree and
 * passes it to bind, which resolves each child in order. bind builds the holder only when every
 * lookup succeeds.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.caltebex.player.controller.BaseVideoController;
import com.mirevio.caltebex.widget.FeedRemindCoverView;
import com.mirevio.caltebex.widget.FeedVideoCoverView;

import caltebex.support.ResourceIds;

public final class CnculShortVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final FrameLayout itemStub;

  @NonNull
  public final ImageView ivBgBlur;

  @NonNull
  public final BaseVideoController videoController;

  @NonNull
  public final FeedVideoCoverView videoCoverView;

  @NonNull
  public final FeedRemindCoverView videoRemindView;

  private CnculShortVideoItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemContainer, @NonNull FrameLayout itemStub,
      @NonNull ImageView ivBgBlur, @NonNull BaseVideoController videoController,
      @NonNull FeedVideoCoverView videoCoverView, @NonNull FeedRemindCoverView videoRemindView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemStub = itemStub;
    this.ivBgBlur = ivBgBlur;
    this.videoController = videoController;
    this.videoCoverView = videoCoverView;
    this.videoRemindView = videoRemindView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculShortVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculShortVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_short_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculShortVideoItemBinding bind(@NonNull View rootView) {
    // The root is cast before the lookups, so a root of another type fails with a
    // ClassCastException before any child is checked.
    FrameLayout itemContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // Each lookup assigns id first, so when a later check breaks, id still names the view that
      // was missing.
      id = ResourceIds.ViewIds.itemStub;
      FrameLayout itemStub = ViewBindings.findChildViewById(rootView, id);
      if (itemStub == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBgBlur;
      ImageView ivBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBlur == null) {
        break missingId;
      }

      // The ID names from here on use snake_case while the fields use camelCase, so the lookups
      // must use the resource names as declared. A view found under this ID but of a class other
      // than BaseVideoController fails with a ClassCastException on assignment.
      id = ResourceIds.ViewIds.video_controller;
      BaseVideoController videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_cover_view;
      FeedVideoCoverView videoCoverView = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_remind_view;
      FeedRemindCoverView videoRemindView = ViewBindings.findChildViewById(rootView, id);
      if (videoRemindView == null) {
        break missingId;
      }

      // rootView and itemContainer receive the same FrameLayout, so both fields refer to one view.
      return new CnculShortVideoItemBinding((FrameLayout) rootView, itemContainer, itemStub,
          ivBgBlur, videoController, videoCoverView, videoRemindView);
    }
    // Runs only after a break. id holds the first missing view's ID, for example video_cover_view
    // when the controller was found but the cover view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
