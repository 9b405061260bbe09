/*
 * Wraps the item_liveroom_danmaku_normal layout, a LinearLayout root with one TextView, tvDanmaku,
 * which bind resolves after either inflate overload builds the tree.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ItemLiveroomDanmakuNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDanmaku;

  private ItemLiveroomDanmakuNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDanmaku) {
    this.rootView = rootView;
    this.tvDanmaku = tvDanmaku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveroomDanmakuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomDanmakuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout root; attaching with attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_liveroom_danmaku_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomDanmakuNormalBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out always means tv_danmaku was absent, so the exception
    // names it.
    missingId: {
      id = AppResources.ViewIds.tv_danmaku;
      TextView tvDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmaku == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemLiveroomDanmakuNormalBinding((LinearLayout) rootView, tvDanmaku);
    }
    // getResourceName maps the numeric ID back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
