/*
 * Binds the item_short_drama_clip_episode layout: a FrameLayout root holding a lock ImageView, a
 * PlayingIndicatorView and an episode-number TextView. inflate builds the layout and calls bind,
 * which resolves the three children in order and either returns the binding or throws, naming the
 * first id not found.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.PlayingIndicatorView;

import config5.ResourceIds;

public final class ItemTellaToClipEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView episodeLock;

  @NonNull
  public final PlayingIndicatorView episodePlaying;

  @NonNull
  public final TextView numEpisode;

  private ItemTellaToClipEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView episodeLock, @NonNull PlayingIndicatorView episodePlaying,
      @NonNull TextView numEpisode) {
    this.rootView = rootView;
    this.episodeLock = episodeLock;
    this.episodePlaying = episodePlaying;
    this.numEpisode = numEpisode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToClipEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToClipEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated FrameLayout rather than parent because attachToRoot is false; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds.Layout2.item_short_drama_clip_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToClipEpisodeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup leaves this block early with id still set to the child just searched for, so
    // later lookups are skipped.
    missingId: {
      id = ResourceIds.Id.episodeLock;
      ImageView episodeLock = ViewBindings.findChildViewById(rootView, id);
      if (episodeLock == null) {
        break missingId;
      }

      id = ResourceIds.Id.episodePlaying;
      // The assignment casts the found view to PlayingIndicatorView, so a view of another class
      // with this id throws ClassCastException.
      PlayingIndicatorView episodePlaying = ViewBindings.findChildViewById(rootView, id);
      if (episodePlaying == null) {
        break missingId;
      }

      id = ResourceIds.Id.numEpisode;
      TextView numEpisode = ViewBindings.findChildViewById(rootView, id);
      if (numEpisode == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root cast fails if the top view is not a
      // FrameLayout.
      return new ItemTellaToClipEpisodeBinding((FrameLayout) rootView, episodeLock,
          episodePlaying, numEpisode);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
