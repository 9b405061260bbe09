/*
 * Binds a container layout with two plain views, top and topSpace, and a FrameLayout slot under a
 * ConstraintLayout root. inflate builds the tree and bind resolves the three children in order.
 * bind returns a binding only when all three exist, otherwise it throws naming the first missing
 * id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutVerticalDlnaContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout verticalDlnaContainer;

  private LayoutVerticalDlnaContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View top,
      @NonNull View topSpace, @NonNull FrameLayout verticalDlnaContainer) {
    this.rootView = rootView;
    this.top = top;
    this.topSpace = topSpace;
    this.verticalDlnaContainer = verticalDlnaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalDlnaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalDlnaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent decides the root's layout params. Attaching is done manually below and only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_vertical_dlna_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalDlnaContainerBinding bind(@NonNull View rootView) {
    // id always holds the view currently sought. For example, if top and top_space resolve but
    // vertical_dlna_container does not, the exception names vertical_dlna_container.
    int id;
    missingId: {
      id = AppResources.ViewIds.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vertical_dlna_container;
      FrameLayout verticalDlnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalDlnaContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new LayoutVerticalDlnaContainerBinding((ConstraintLayout) rootView, top, topSpace,
          verticalDlnaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
