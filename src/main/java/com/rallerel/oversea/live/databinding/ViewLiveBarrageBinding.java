/*
 * Binds the view_live_barrage layout, whose ConstraintLayout root also serves as the rootBarrage
 * field, and the DanmakuView inside it. The inflate overloads create the tree and pass it to bind,
 * which checks for the DanmakuView and returns the binding or throws naming its id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import master.flame.danmaku.ui.widget.DanmakuView;

import resources.AppResources;

public final class ViewLiveBarrageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the root cast instead of a
   * child search.
   */
  @NonNull
  public final ConstraintLayout rootBarrage;

  @NonNull
  public final DanmakuView vDanmu;

  private ViewLiveBarrageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootBarrage, @NonNull DanmakuView vDanmu) {
    this.rootView = rootView;
    this.rootBarrage = rootBarrage;
    this.vDanmu = vDanmu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_live_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBarrageBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when v_danmu is present.
    ConstraintLayout rootBarrage = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = AppResources.ViewIds.v_danmu;
      // Only v_danmu is searched for, since the other field is the root.
      DanmakuView vDanmu = ViewBindings.findChildViewById(rootView, id);
      if (vDanmu == null) {
        break missingId;
      }

      return new ViewLiveBarrageBinding((ConstraintLayout) rootView, rootBarrage, vDanmu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
