/*
 * Binds the video-feed list layout, a FrameLayout root with one RecyclerView, rvFeeds. Both
 * inflate overloads funnel into bind. bind returns a binding when rvFeeds is found and otherwise
 * throws with that id's resource name.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculFragVideoFeedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFeeds;

  private CnculFragVideoFeedListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFeeds) {
    this.rootView = rootView;
    this.rvFeeds = rvFeeds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculFragVideoFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without a container's LayoutParams and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculFragVideoFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.cncul_frag_video_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculFragVideoFeedListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // rvFeeds is the only required child, so a missing view always reports rvFeeds. A root that is
    // not a FrameLayout fails instead at the cast on return.
    missingId: {
      id = ResourceIds.id.rvFeeds;
      RecyclerView rvFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      return new CnculFragVideoFeedListBinding((FrameLayout) rootView, rvFeeds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
