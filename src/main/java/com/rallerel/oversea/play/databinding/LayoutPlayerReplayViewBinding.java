/*
 * Binds the layout_player_replay_view layout, whose LinearLayout root holds a single required text
 * view. bind throws a NullPointerException naming that view if it is absent; otherwise it returns
 * the holder.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerReplayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReplayView;

  private LayoutPlayerReplayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReplayView) {
    this.rootView = rootView;
    this.tvReplayView = tvReplayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerReplayViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // With one child, the block can be left in only two ways: by the failed tvReplayView lookup or
    // by the return.
    missingId: {
      id = ResourceIds.ViewIds.tvReplayView;
      TextView tvReplayView = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // already found.
      return new LayoutPlayerReplayViewBinding((LinearLayout) rootView, tvReplayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. The attachToParent branch adds the view and
    // needs that parent to be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_replay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
