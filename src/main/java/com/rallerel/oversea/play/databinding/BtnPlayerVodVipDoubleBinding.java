/*
 * Binds a LinearLayout root that carries two mirrored sets of children, left and right. Each set
 * has a button text, a bubble text, a tips text and a LinearLayout around the button. Both inflate
 * methods load btn_player_vod_vip_double and delegate to bind, and bind also serves views that
 * already exist. bind resolves the eight children by id in a fixed order and returns a holder only
 * if all are present, so its fields can be used without null checks. Nothing is stored beyond the
 * view references set in the constructor.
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

public final class BtnPlayerVodVipDoubleBinding implements ViewBinding {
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

  private BtnPlayerVodVipDoubleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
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
  public static BtnPlayerVodVipDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPlayerVodVipDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching happens afterwards by
    // hand, so attachToParent set to true with a null parent cannot succeed.
    View root = inflater.inflate(ResourceIds.LayoutIds.btn_player_vod_vip_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPlayerVodVipDoubleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checking starts with btnLeft and ends with tipsRight, and the first failure ends the
      // search. If llBtnLeft and llBtnRight are both absent, only llBtnLeft is reported.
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

      // All eight children were found to reach here. A root that is not a LinearLayout still
      // throws a ClassCastException from this cast.
      return new BtnPlayerVodVipDoubleBinding((LinearLayout) rootView, btnLeft, btnRight, bubbleLeft,
          bubbleRight, llBtnLeft, llBtnRight, tipsLeft, tipsRight);
    }
    // The break leaves id set to the id that was not found, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
