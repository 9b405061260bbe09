/*
 * Binds a FrameLayout-rooted layout that contains one required MgFrescoImageView, ivLoading.
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind. bind finds
 * ivLoading among the root's descendants and wraps both views, or names the missing id in a
 * NullPointerException.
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

public final class LayoutHdrLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivLoading;

  private LayoutHdrLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdrLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdrLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the root joins parent through addView
    // and only then is bound.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_hdr_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdrLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.ivLoading;
      // If a view with this id exists but is not an MgFrescoImageView, the assignment throws a
      // ClassCastException rather than taking the break path.
      MgFrescoImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new LayoutHdrLoadingViewBinding((FrameLayout) rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
