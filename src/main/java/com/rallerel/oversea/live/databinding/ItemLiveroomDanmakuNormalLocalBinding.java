/*
 * Binds the item_liveroom_danmaku_normal_local layout, a LinearLayout root and its single TextView
 * tvDanmaku; both inflate overloads build the tree and return the result of bind.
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

public final class ItemLiveroomDanmakuNormalLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDanmaku;

  private ItemLiveroomDanmakuNormalLocalBinding(@NonNull LinearLayout rootView,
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
  public static ItemLiveroomDanmakuNormalLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomDanmakuNormalLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View at the layout root; addView then attaches it, and needs parent
    // to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.item_liveroom_danmaku_normal_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomDanmakuNormalLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.tv_danmaku;
      // The ID is searched in the root's descendants only; a null result jumps to the throw below.
      TextView tvDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmaku == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a LinearLayout.
      return new ItemLiveroomDanmakuNormalLocalBinding((LinearLayout) rootView, tvDanmaku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
