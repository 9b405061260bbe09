/*
 * Binds a LinearLayout root with a mirrored left and right set of children: a button text, a
 * bubble text, a tips text and a LinearLayout around each button, eight views in all. The inflate
 * methods load btn_player_vip_double and pass the root to bind, which can also be called on a view
 * that was inflated elsewhere. bind looks up all eight children by id and returns a holder only
 * when every one is present, so its public fields are never null. The holder keeps no other state
 * and does nothing after it is built.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class BtnPlayerVipDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView bubbleLeft;

  @NonNull
  public final TextView bubbleRight;

  @NonNull
  public final LinearLayout llBtnLeft;

  @NonNull
  public final LinearLayout llBtnRight;

  @NonNull
  public final TextView tipsLeft;

  @NonNull
  public final TextView tipsRight;

  private BtnPlayerVipDoubleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView bubbleLeft, @NonNull TextView bubbleRight,
      @NonNull LinearLayout llBtnLeft, @NonNull LinearLayout llBtnRight,
      @NonNull TextView tipsLeft, @NonNull TextView tipsRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
    this.llBtnLeft = llBtnLeft;
    this.llBtnRight = llBtnRight;
    this.tipsLeft = tipsLeft;
    this.tipsRight = tipsRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnPlayerVipDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The root therefore gets default layout
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPlayerVipDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. Because the root is added by hand below,
    // a caller that asks to attach must pass a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.btn_player_vip_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPlayerVipDoubleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: the buttons first, then the bubbles, the button layouts and
      // the tips. If several children are missing, the message names only the earliest in this
      // order. For example, with bubbleRight and tipsLeft both absent, the message names
      // bubbleRight.
      id = ResourceIds.ViewIds.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bubbleLeft;
      TextView bubbleLeft = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bubbleRight;
      TextView bubbleRight = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llBtnLeft;
      LinearLayout llBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llBtnRight;
      LinearLayout llBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tipsLeft;
      TextView tipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tipsLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tipsRight;
      TextView tipsRight = ViewBindings.findChildViewById(rootView, id);
      if (tipsRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so it must be one. Any other root type throws a
      // ClassCastException at this point, after all eight lookups have already succeeded.
      return new BtnPlayerVipDoubleBinding((LinearLayout) rootView, btnLeft, btnRight, bubbleLeft,
          bubbleRight, llBtnLeft, llBtnRight, tipsLeft, tipsRight);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
