/*
 * Binds a layout whose root is a FrameLayout holding a single required MgFrescoImageView, ivEnd.
 * The inflate overloads create the tree and pass its root to bind, which searches the root's
 * children for ivEnd. bind returns the binding, or throws a NullPointerException that carries the
 * id's resource name when the view is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutHdrLoadingEndViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivEnd;

  private LayoutHdrLoadingEndViewBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivEnd) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdrLoadingEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdrLoadingEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate addView step, done before
    // the lookup.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_hdr_loading_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdrLoadingEndViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.ivEnd;
      MgFrescoImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, and any other root class
      // fails here with a ClassCastException.
      return new LayoutHdrLoadingEndViewBinding((FrameLayout) rootView, ivEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
