/*
 * Binds the gift-sending bottom bar, rooted at a RelativeLayout, to its giftNum TextView with its
 * LinearLayout container, two FrameLayouts named less and more, and the send Button. Inflation
 * always ends in bind, which finds the five children in order and builds an instance only if each
 * one exists. The first absent child ends the search, and its resource name goes into a
 * NullPointerException. Holding final references lets later code reach these views without id
 * lookups.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangGiftBottomOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final LinearLayout giftNumLl;

  /**
   * less and more are FrameLayouts, so the views with these ids must be FrameLayouts or subclasses
   * for bind to assign them without a ClassCastException.
   */
  @NonNull
  public final FrameLayout less;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final Button sendGift;

  private ErlangGiftBottomOperationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftNum, @NonNull LinearLayout giftNumLl, @NonNull FrameLayout less,
      @NonNull FrameLayout more, @NonNull Button sendGift) {
    this.rootView = rootView;
    this.giftNum = giftNum;
    this.giftNumLl = giftNumLl;
    this.less = less;
    this.more = more;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangGiftBottomOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangGiftBottomOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added below, so the root, not the parent,
    // reaches bind.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_gift_bottom_operation_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangGiftBottomOperationLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      // Order matters only for the error: if gift_num and send_gift are both missing, the message
      // names gift_num.
      id = AppResources.ViewIds.gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gift_num_ll;
      LinearLayout giftNumLl = ViewBindings.findChildViewById(rootView, id);
      if (giftNumLl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.less;
      FrameLayout less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = AppResources.ViewIds.send_gift;
      Button sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ErlangGiftBottomOperationLayoutBinding((RelativeLayout) rootView, giftNum,
          giftNumLl, less, more, sendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
