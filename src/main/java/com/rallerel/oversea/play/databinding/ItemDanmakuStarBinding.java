/*
 * Binds the item_danmaku_star layout: a LinearLayout root with a BarrageTextView, an avatar
 * ImageView and a TextView. Inflation always routes through bind, which looks up the three
 * children in a fixed order. If one is not found, bind throws a NullPointerException carrying the
 * resource name of the first missing child. ItemDanmakuStarTestBinding looks up the same three ids
 * and adds one more view.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.barrage.BarrageTextView;

import app.res.ResourceIds;

public final class ItemDanmakuStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarrageTextView gtvDanmakuStar;

  @NonNull
  public final ImageView ivAvatarDanmakuStar;

  @NonNull
  public final TextView tvLikeDanmakuStar;

  private ItemDanmakuStarBinding(@NonNull LinearLayout rootView,
      @NonNull BarrageTextView gtvDanmakuStar, @NonNull ImageView ivAvatarDanmakuStar,
      @NonNull TextView tvLikeDanmakuStar) {
    this.rootView = rootView;
    this.gtvDanmakuStar = gtvDanmakuStar;
    this.ivAvatarDanmakuStar = ivAvatarDanmakuStar;
    this.tvLikeDanmakuStar = tvLikeDanmakuStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_danmaku_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuStarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id before testing, so at the break id holds the id that failed. For
    // example, a missing tv_like_danmaku_star after two successful lookups reports that id.
    missingId: {
      id = ResourceIds.ViewIds.gtv_danmaku_star;
      BarrageTextView gtvDanmakuStar = ViewBindings.findChildViewById(rootView, id);
      if (gtvDanmakuStar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_avatar_danmaku_star;
      ImageView ivAvatarDanmakuStar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDanmakuStar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_like_danmaku_star;
      TextView tvLikeDanmakuStar = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeDanmakuStar == null) {
        break missingId;
      }

      // All three children are non-null here, matching the field annotations; the cast still
      // requires a LinearLayout root.
      return new ItemDanmakuStarBinding((LinearLayout) rootView, gtvDanmakuStar, ivAvatarDanmakuStar,
          tvLikeDanmakuStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
