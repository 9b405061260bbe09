/*
 * Wraps the root LinearLayout of the item_danmaku_ad layout, which has no child views bound by id,
 * so bind only checks the root and casts it.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class ItemDanmakuAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDanmakuAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout params; when attachToParent is true, the view is
    // added afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_danmaku_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuAdBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is rejected here with a NullPointerException naming the
    // parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDanmakuAdBinding((LinearLayout) rootView);
  }
}
