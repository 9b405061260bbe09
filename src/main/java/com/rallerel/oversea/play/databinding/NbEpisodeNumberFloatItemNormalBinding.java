/*
 * Gives typed access to the views of the nb_episode_number_float_item_normal layout: an episode
 * number title, a local label, a playing indicator and a text corner badge. inflate creates the
 * layout and passes the root to bind. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first one that is missing. episodeRl is the root itself rather
 * than a looked-up child, so it and getRoot refer to the same RelativeLayout.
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

import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbEpisodeNumberFloatItemNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView episodeNumTitle;

  @NonNull
  public final RelativeLayout episodeRl;

  @NonNull
  public final TextView local;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView vipCorner;

  private NbEpisodeNumberFloatItemNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView episodeNumTitle, @NonNull RelativeLayout episodeRl,
      @NonNull TextView local, @NonNull SkinnableLottieImageView playingIcon,
      @NonNull TextView vipCorner) {
    this.rootView = rootView;
    this.episodeNumTitle = episodeNumTitle;
    this.episodeRl = episodeRl;
    this.local = local;
    this.playingIcon = playingIcon;
    this.vipCorner = vipCorner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbEpisodeNumberFloatItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbEpisodeNumberFloatItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching turned off only shapes the root's layout parameters; a true
    // attachToParent then adds the root below and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_episode_number_float_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbEpisodeNumberFloatItemNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still set to that view, so when several views are absent
    // the first one checked is the one reported.
    missingId: {
      id = ResourceIds.ViewIds.episode_num_title;
      TextView episodeNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumTitle == null) {
        break missingId;
      }

      // The root doubles as episodeRl because ViewBindings.findChildViewById searches only below
      // the root; a root that is not a RelativeLayout fails this cast with ClassCastException
      // before the remaining three lookups run.
      RelativeLayout episodeRl = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.local;
      TextView local = ViewBindings.findChildViewById(rootView, id);
      if (local == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_corner;
      TextView vipCorner = ViewBindings.findChildViewById(rootView, id);
      if (vipCorner == null) {
        break missingId;
      }

      return new NbEpisodeNumberFloatItemNormalBinding((RelativeLayout) rootView, episodeNumTitle,
          episodeRl, local, playingIcon, vipCorner);
    }
    // Converts the remembered id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
