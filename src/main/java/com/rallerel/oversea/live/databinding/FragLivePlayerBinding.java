/*
 * Builds or adopts a view tree from the frag_live_player layout and exposes its FrameLayout
 * container and SceneLivePlayView as typed fields. The inflate methods create the tree and pass
 * its root to bind, which finds both children by ID and throws if either is absent. Fields are
 * final, so each binding stays tied to one tree.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.scene.player.SceneLivePlayView;

import resources.AppResources;

public final class FragLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SceneLivePlayView rootLivePlay;

  private FragLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SceneLivePlayView rootLivePlay) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rootLivePlay = rootLivePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachment
    // stays false here; with attachToParent false the root stays detached and the caller must add
    // it.
    View root = inflater.inflate(AppResources.LayoutIds.frag_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLivePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's resource, so the exception
    // names the first missing view in this order.
    missingId: {
      id = AppResources.ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.root_live_play;
      SceneLivePlayView rootLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (rootLivePlay == null) {
        break missingId;
      }

      return new FragLivePlayerBinding((ConstraintLayout) rootView, flContainer, rootLivePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
