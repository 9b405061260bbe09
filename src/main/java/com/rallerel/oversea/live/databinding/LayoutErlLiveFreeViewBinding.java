/*
 * Inflates the free-view layout and holds typed references to its two LinearLayout containers and
 * five TextViews for camera, continue, stop, tips and title. The RelativeLayout root is exposed
 * twice. inflate optionally adds the root to a parent and then calls bind. bind checks the seven
 * children one by one in a fixed order, and the first one not found stops the search and is
 * reported by name in an exception.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class LayoutErlLiveFreeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final RelativeLayout rootFreeLayout;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvStopPlay;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private LayoutErlLiveFreeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBtns, @NonNull LinearLayout llFree,
      @NonNull RelativeLayout rootFreeLayout, @NonNull TextView tvCamera,
      @NonNull TextView tvContinuePlay, @NonNull TextView tvStopPlay, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBtns = llBtns;
    this.llFree = llFree;
    this.rootFreeLayout = rootFreeLayout;
    this.tvCamera = tvCamera;
    this.tvContinuePlay = tvContinuePlay;
    this.tvStopPlay = tvStopPlay;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveFreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveFreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The inflater itself is never asked
    // to attach.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_free_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveFreeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_free;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      // rootFreeLayout is the root view itself, not a looked-up child, so it is never reported
      // missing and equals getRoot(). The cast needs the layout root to be a RelativeLayout.
      RelativeLayout rootFreeLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_continue_play;
      TextView tvContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_stop_play;
      TextView tvStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPlay == null) {
        break missingId;
      }

      // The search covers only views below this root, so tv_tips resolves within this tree
      // regardless of other layouts using the same id.
      id = AppResources.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutErlLiveFreeViewBinding((RelativeLayout) rootView, llBtns, llFree,
          rootFreeLayout, tvCamera, tvContinuePlay, tvStopPlay, tvTips, tvTitle);
    }
    // This is reached only by break, and id still holds the last assigned value. For example, with
    // tv_stop_play absent the tv_tips and tv_title lookups never run, and tv_stop_play is the name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
