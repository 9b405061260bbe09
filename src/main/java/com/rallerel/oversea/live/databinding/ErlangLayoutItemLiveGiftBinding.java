/*
 * Binds the live gift item layout, a FrameLayout root with a gift image, a gift name, a gift count
 * and a coin type label. The inflate overloads inflate that layout and pass the tree to bind. bind
 * looks up the four children by id and returns them as final fields, or throws naming the first id
 * it could not find. Callers read or update the gift views through these fields rather than
 * searching the tree themselves.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import s8.R;

public final class ErlangLayoutItemLiveGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView tvCoinType;

  /**
   * Private, so every instance comes from bind with all four children already confirmed non-null.
   */
  private ErlangLayoutItemLiveGiftBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftNum,
      @NonNull TextView tvCoinType) {
    this.rootView = rootView;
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
  public static ErlangLayoutItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLayoutItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters at this point; the view is added to it in the
    // next step, and only when attachToParent is true, which then requires the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.erlang_layout_item_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLayoutItemLiveGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in field order: image, name, count, coin type. If, say, giftImage and
    // giftName exist but giftNum does not, the block exits with id set to giftNum, and
    // tv_coin_type is never searched.
    missingId: {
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

      // The cast requires a FrameLayout root; a tree with another root type fails here with
      // ClassCastException even when all four ids exist.
      return new ErlangLayoutItemLiveGiftBinding((FrameLayout) rootView, giftImage, giftName,
          giftNum, tvCoinType);
    }
    // Converts the int id left by the failed lookup into its resource name, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
