/*
 * Binds the item_danmaku_normal layout, whose LinearLayout root contains a BarrageTextView found
 * by id. Both inflate overloads end in bind, which requires that one child and otherwise throws
 * with its resource name. The root is exposed twice, through getRoot and through
 * rootDanmakuLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.barrage.BarrageTextView;

import app.res.ResourceIds;

public final class ItemDanmakuNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarrageTextView gtvDanmakuNormal;

  /**
   * Holds the same object as rootView, since bind assigns the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout rootDanmakuLayout;

  private ItemDanmakuNormalBinding(@NonNull LinearLayout rootView,
      @NonNull BarrageTextView gtvDanmakuNormal, @NonNull LinearLayout rootDanmakuLayout) {
    this.rootView = rootView;
    this.gtvDanmakuNormal = gtvDanmakuNormal;
    this.rootDanmakuLayout = rootDanmakuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag passed as false, the inflater uses parent only to build layout params;
    // the optional addView below needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_danmaku_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuNormalBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.gtv_danmaku_normal;
      BarrageTextView gtvDanmakuNormal = ViewBindings.findChildViewById(rootView, id);
      if (gtvDanmakuNormal == null) {
        break missingId;
      }

      // The root view itself fills this field, so this entry needs no lookup and cannot fail as
      // missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootDanmakuLayout = (LinearLayout) rootView;

      return new ItemDanmakuNormalBinding((LinearLayout) rootView, gtvDanmakuNormal,
          rootDanmakuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
