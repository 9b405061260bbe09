/*
 * Binds a RelativeLayout item inflated from item_number_episode_layout and exposes three
 * TextViews: corner, episode and localMark. bind looks these up under the same ids the grid
 * episode binding uses. The binding is returned only when all three are found.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ItemNumberEpisodeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView corner;

  @NonNull
  public final TextView episode;

  @NonNull
  public final TextView localMark;

  private ItemNumberEpisodeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView corner, @NonNull TextView episode, @NonNull TextView localMark) {
    this.rootView = rootView;
    this.corner = corner;
    this.episode = episode;
    this.localMark = localMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberEpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView below attaches when asked, and fails if
    // parent is null at that point.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_number_episode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberEpisodeLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // With corner missing, id still holds the corner id when the block exits, so the later lookups
    // are skipped and corner is reported.
    missingId: {
      id = ResourceIds.ViewIds.corner;
      TextView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.local_mark;
      TextView localMark = ViewBindings.findChildViewById(rootView, id);
      if (localMark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ItemNumberEpisodeLayoutBinding((RelativeLayout) rootView, corner, episode,
          localMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
