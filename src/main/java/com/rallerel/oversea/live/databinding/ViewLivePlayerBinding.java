/*
 * Binds the view_live_player layout: a root ConstraintLayout with a container FrameLayout, a
 * playBack image and a previewCover image. inflate creates the tree and delegates to bind, which
 * checks each child in turn and either builds the binding or throws for the first id it cannot
 * find.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

/**
 * player 组件相关
 * */
public final class ViewLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView playBack;

  @NonNull
  public final MgFrescoImageView previewCover;

  /**
   * Private, so a binding can only be made by bind after all three lookups have succeeded.
   */
  private ViewLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView playBack,
      @NonNull MgFrescoImageView previewCover) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.playBack = playBack;
    this.previewCover = previewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params; the root is added to
    // it only when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order: fl_container, then playBack, then previewCover. If both
    // playBack and previewCover are absent, the exception names playBack.
    missingId: {
      id = AppResources.ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playBack;
      ImageView playBack = ViewBindings.findChildViewById(rootView, id);
      if (playBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewCover;
      MgFrescoImageView previewCover = ViewBindings.findChildViewById(rootView, id);
      if (previewCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout, even when all
      // three children were found.
      return new ViewLivePlayerBinding((ConstraintLayout) rootView, flContainer, playBack,
          previewCover);
    }
    // id is the last value assigned before the break, that is, the id of the missing view;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
