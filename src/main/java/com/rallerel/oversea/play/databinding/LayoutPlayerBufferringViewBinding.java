/*
 * Binds a RelativeLayout-rooted layout that holds a ProgressBar and a TextView, both required. The
 * inflate overloads create the root, optionally attach it to a parent and pass it to bind. bind
 * resolves the two views in order and throws on the first one that is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerBufferringViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBufferringText;

  private LayoutPlayerBufferringViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBufferringText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvBufferringText = tvBufferringText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The explicit addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_bufferring_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBufferringViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found. If progressBar is missing, tvBufferringText is never looked up.
    missingId: {
      id = ResourceIds.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBufferringText;
      TextView tvBufferringText = ViewBindings.findChildViewById(rootView, id);
      if (tvBufferringText == null) {
        break missingId;
      }

      return new LayoutPlayerBufferringViewBinding((RelativeLayout) rootView, progressBar,
          tvBufferringText);
    }
    // The message carries the full resource name of that id, for example the progressBar entry
    // when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
