/*
 * Binds the empty-list layout: a LinearLayout root holding two required TextViews, msgTv and
 * tvTakeALook. The root is exposed both as getRoot and as itemContainer, which are one object.
 * inflate builds the tree and defers to bind, which throws a NullPointerException naming the first
 * TextView it cannot find.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

/**
 * 无更多内容
 */
public final class CnculNoItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout itemContainer;

  /**
   * 无数据显示文本
   */
  @NonNull
  public final TextView msgTv;

  /**
   * 去看点别的
   */
  @NonNull
  public final TextView tvTakeALook;

  private CnculNoItemsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull TextView msgTv, @NonNull TextView tvTakeALook) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.msgTv = msgTv;
    this.tvTakeALook = tvTakeALook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculNoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculNoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_no_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculNoItemsBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a non-LinearLayout root fails with a
    // ClassCastException rather than the missing-view exception.
    LinearLayout itemContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // The lookup uses the resource name msg_tv, not the field name. If both TextViews are
      // missing, the break happens here and the message names msg_tv.
      id = ResourceIds.ViewIds.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTakeALook;
      TextView tvTakeALook = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeALook == null) {
        break missingId;
      }

      // rootView and itemContainer are passed as the same object, so both fields point at one
      // view.
      return new CnculNoItemsBinding((LinearLayout) rootView, itemContainer, msgTv, tvTakeALook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
