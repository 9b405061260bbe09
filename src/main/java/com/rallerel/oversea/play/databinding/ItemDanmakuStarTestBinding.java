/*
 * Binds the item_danmaku_star_test layout: a LinearLayout root with a BarrageTextView, an avatar
 * ImageView, a PraiseView and a TextView. It resolves the same three ids as ItemDanmakuStarBinding
 * plus pv_prise_btn, so both classes depend on their layouts keeping those ids. inflate creates
 * the tree and optionally attaches it. bind builds the holder only after all four lookups succeed;
 * otherwise it throws with the first missing id's resource name.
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
import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;

import app.res.ResourceIds;

public final class ItemDanmakuStarTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarrageTextView gtvDanmakuStar;

  @NonNull
  public final ImageView ivAvatarDanmakuStar;

  /**
   * The view found under pv_prise_btn must be a PraiseView; a different class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final PraiseView pvPriseBtn;

  @NonNull
  public final TextView tvLikeDanmakuStar;

  private ItemDanmakuStarTestBinding(@NonNull LinearLayout rootView,
      @NonNull BarrageTextView gtvDanmakuStar, @NonNull ImageView ivAvatarDanmakuStar,
      @NonNull PraiseView pvPriseBtn, @NonNull TextView tvLikeDanmakuStar) {
    this.rootView = rootView;
    this.gtvDanmakuStar = gtvDanmakuStar;
    this.ivAvatarDanmakuStar = ivAvatarDanmakuStar;
    this.pvPriseBtn = pvPriseBtn;
    this.tvLikeDanmakuStar = tvLikeDanmakuStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuStarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuStarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout params while
    // making attachment optional; a true flag with a null parent throws.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_danmaku_star_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuStarTestBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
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

      // This is checked third, after the star text and avatar, so if it is missing along with
      // tv_like_danmaku_star the error names pv_prise_btn.
      id = ResourceIds.ViewIds.pv_prise_btn;
      PraiseView pvPriseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pvPriseBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_like_danmaku_star;
      TextView tvLikeDanmakuStar = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeDanmakuStar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemDanmakuStarTestBinding((LinearLayout) rootView, gtvDanmakuStar,
          ivAvatarDanmakuStar, pvPriseBtn, tvLikeDanmakuStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
