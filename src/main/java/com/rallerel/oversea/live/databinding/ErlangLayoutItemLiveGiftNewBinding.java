/*
 * Binds the newer live gift item layout, a FrameLayout root holding a LinearLayout container plus
 * a gift image, name, count and coin type label. Either inflate overload inflates that layout and
 * ends in bind. bind resolves the five children by id in a fixed order and stores them as final
 * fields. If any one of them is absent, no binding is built and a NullPointerException names the
 * first missing id. Unlike the older gift item binding, the container is also exposed, so callers
 * can act on the group as a whole.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import s8.R;

public final class ErlangLayoutItemLiveGiftNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MgFrescoImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView tvCoinType;

  /**
   * Private, so the only way to obtain an instance is bind, which supplies all five views
   * non-null.
   */
  private ErlangLayoutItemLiveGiftNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull MgFrescoImageView giftImage,
      @NonNull TextView giftName, @NonNull TextView giftNum, @NonNull TextView tvCoinType) {
    this.rootView = rootView;
    this.container = container;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.tvCoinType = tvCoinType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangLayoutItemLiveGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLayoutItemLiveGiftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false so that attachment is done by the addView below;
    // attachToParent true with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.erlang_layout_item_live_gift_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLayoutItemLiveGiftNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findChildViewById searches below the root at any depth, so the gift views are found whether
    // or not they sit inside container. Lookup order is container, image, name, count, coin type,
    // and the first miss ends the block with id set to that view's id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.giftImage;
      MgFrescoImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftNum;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView tvCoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires a FrameLayout root and throws
      // ClassCastException for any other type.
      return new ErlangLayoutItemLiveGiftNewBinding((FrameLayout) rootView, container, giftImage,
          giftName, giftNum, tvCoinType);
    }
    // The resource name of the failed id becomes the exception text, for example naming giftNum
    // when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
