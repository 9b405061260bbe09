/*
 * Binds the frag_scene_live layout to three FrameLayout children plus its root. inflate builds the
 * tree from that layout and hands the root to bind, which looks up the children by ID in a fixed
 * order and wraps them in one object. The first absent view stops binding with an exception, so a
 * layout lacking any of them never yields a partial binding.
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

import resources.AppResources;

public final class FragSceneLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSenceLiveDetail;

  @NonNull
  public final FrameLayout flSenceLivePlayer;

  @NonNull
  public final FrameLayout replaceView;

  private FragSceneLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSenceLiveDetail, @NonNull FrameLayout flSenceLivePlayer,
      @NonNull FrameLayout replaceView) {
    this.rootView = rootView;
    this.flSenceLiveDetail = flSenceLiveDetail;
    this.flSenceLivePlayer = flSenceLivePlayer;
    this.replaceView = replaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSceneLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSceneLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to that parent even
    // though it is not attached here; attaching happens only through the addView step below.
    View root = inflater.inflate(AppResources.LayoutIds.frag_scene_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSceneLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.fl_sence_live_detail;
      FrameLayout flSenceLiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (flSenceLiveDetail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_sence_live_player;
      FrameLayout flSenceLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (flSenceLivePlayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.replaceView;
      FrameLayout replaceView = ViewBindings.findChildViewById(rootView, id);
      if (replaceView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new FragSceneLiveBinding((ConstraintLayout) rootView, flSenceLiveDetail,
          flSenceLivePlayer, replaceView);
    }
    // Reached only through a break, so id holds the first lookup that returned null, e.g.
    // replaceView when the two earlier frames were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
