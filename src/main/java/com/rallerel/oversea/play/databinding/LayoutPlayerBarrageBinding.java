/*
 * Wraps a layout whose root is itself a MaskDanmakuView, exposing it both as getRoot() and as
 * dvVodDanmakuView. inflate builds the view from the layout resource and hands it to bind, which
 * only checks for null and casts, so no child lookup can fail.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.play.vod.barrage.ui.special.MaskDanmakuView;

import app.res.ResourceIds;

public final class LayoutPlayerBarrageBinding implements ViewBinding {
  @NonNull
  private final MaskDanmakuView rootView;

  @NonNull
  public final MaskDanmakuView dvVodDanmakuView;

  private LayoutPlayerBarrageBinding(@NonNull MaskDanmakuView rootView,
      @NonNull MaskDanmakuView dvVodDanmakuView) {
    this.rootView = rootView;
    this.dvVodDanmakuView = dvVodDanmakuView;
  }

  @Override
  @NonNull
  public MaskDanmakuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBarrageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root of any other type fails this cast with
    // ClassCastException, and a null root was already rejected above with the message rootView.
    MaskDanmakuView dvVodDanmakuView = (MaskDanmakuView) rootView;

    return new LayoutPlayerBarrageBinding((MaskDanmakuView) rootView, dvVodDanmakuView);
  }
}
