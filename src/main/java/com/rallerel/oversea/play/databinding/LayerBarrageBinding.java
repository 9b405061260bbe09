/*
 * Binds layer_barrage, a FrameLayout root that doubles as barrageLayer and holds the
 * NBMaskDanmakuView found by id danmaku_view. inflate builds the tree and passes it to bind. bind
 * returns a binding only when that child exists, and otherwise throws with the child's resource
 * name.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.NBMaskDanmakuView;

import res.R;

public final class LayerBarrageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout barrageLayer;

  @NonNull
  public final NBMaskDanmakuView danmakuView;

  private LayerBarrageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout barrageLayer,
      @NonNull NBMaskDanmakuView danmakuView) {
    this.rootView = rootView;
    this.barrageLayer = barrageLayer;
    this.danmakuView = danmakuView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerBarrageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when danmaku_view exists.
      FrameLayout barrageLayer = (FrameLayout) rootView;

      // This is the only lookup here, so a missing-view exception from this class always names
      // danmaku_view.
      id = R.id.danmaku_view;
      NBMaskDanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      return new LayerBarrageBinding((FrameLayout) rootView, barrageLayer, danmakuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
