/*
 * Wraps the new selection view layout, whose only exposed element is its root FrameLayout, offered
 * both as the root and as llContainer. inflate builds the layout and passes it to bind, which just
 * casts the root.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class NbLayoutPlayerNewSelectionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llContainer;

  private NbLayoutPlayerNewSelectionViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerNewSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerNewSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when asked, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_new_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerNewSelectionViewBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only way a null root is rejected. It
    // throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llContainer is the root itself, so it and getRoot return one object; a root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout llContainer = (FrameLayout) rootView;

    return new NbLayoutPlayerNewSelectionViewBinding((FrameLayout) rootView, llContainer);
  }
}
