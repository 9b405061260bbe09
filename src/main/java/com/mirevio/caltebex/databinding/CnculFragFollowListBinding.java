/*
 * Binds the follow-list layout, whose root is a FrameLayout, to its two children: llEmpty and the
 * rvFollow RecyclerView. Either inflate overload inflates the layout and passes the root to bind.
 * bind builds the binding only when both ids resolve and otherwise throws, naming the first one
 * that is missing.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculFragFollowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvFollow;

  private CnculFragFollowListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvFollow) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvFollow = rvFollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculFragFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFragFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated FrameLayout comes back rather than the parent. The
    // parent, if any, only supplies LayoutParams, and attachment happens below when requested.
    View root = inflater.inflate(ResourceIds.layout.cncul_frag_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFragFollowListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // llEmpty is checked before rvFollow, so if both are missing the error names llEmpty. A break
    // jumps straight to the throw.
    missingId: {
      id = ResourceIds.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ResourceIds.id.rvFollow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the given root is any other type.
      return new CnculFragFollowListBinding((FrameLayout) rootView, llEmpty, rvFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
