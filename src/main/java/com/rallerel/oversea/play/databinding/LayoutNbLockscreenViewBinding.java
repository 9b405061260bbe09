/*
 * Exposes a ConstraintLayout-rooted layout as a lock image and the LinearLayout that contains it.
 * inflate builds the view tree, optionally attaches it, and passes it to bind. bind looks up
 * iv_lock and then lock_container, and returns the holder only when both exist.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbLockscreenViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout lockContainer;

  private LayoutNbLockscreenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull LinearLayout lockContainer) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.lockContainer = lockContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbLockscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbLockscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params from the parent. addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_lockscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbLockscreenViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.iv_lock;
      // Looked up by searching below rootView, so the lock image need not be a direct child of the
      // root.
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.lock_container;
      LinearLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutNbLockscreenViewBinding((ConstraintLayout) rootView, ivLock, lockContainer);
    }
    // If iv_lock is found but lock_container is not, id holds lock_container's id and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
