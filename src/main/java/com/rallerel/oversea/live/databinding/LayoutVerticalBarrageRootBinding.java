/*
 * Binds a FrameLayout root that holds one DanmakuView. inflate creates the tree, and bind finds
 * the DanmakuView by id or throws with its resource name. The labeled block has a single check
 * here but follows the same break-then-report shape as the multi-view bindings.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.danmaku.render.engine.DanmakuView;

import resources.AppResources;

public final class LayoutVerticalBarrageRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DanmakuView danmakuView;

  private LayoutVerticalBarrageRootBinding(@NonNull FrameLayout rootView,
      @NonNull DanmakuView danmakuView) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalBarrageRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalBarrageRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. addView runs only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_vertical_barrage_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalBarrageRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      // The only failure path: a missing danmaku_view leaves id set and jumps to the exception
      // below.
      if (danmakuView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutVerticalBarrageRootBinding((FrameLayout) rootView, danmakuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
