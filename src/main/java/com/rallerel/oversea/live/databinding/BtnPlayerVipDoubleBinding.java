/*
 * Inflates the btn_player_vip_double layout and keeps typed references to its LinearLayout root
 * and six TextViews, which form left and right sets of btn, bubble and tips views. Both inflate
 * overloads end in bind, and bind looks up each view by id before it calls the private
 * constructor. A returned binding therefore has every public field non-null. The fields are final
 * and set once, so the binding stays tied to the single view tree it was built from.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

/**
 * Only bind can create an instance because the constructor is private, and bind runs the
 * constructor only after all six views are found.
 */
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
  public final TextView tipsLeft;

  @NonNull
  public final TextView tipsRight;

  private BtnPlayerVipDoubleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView bubbleLeft, @NonNull TextView bubbleRight,
      @NonNull TextView tipsLeft, @NonNull TextView tipsRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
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
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnPlayerVipDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build the root's layout params, and
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.btn_player_vip_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnPlayerVipDoubleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnLeft;
      // findChildViewById returns an unchecked generic type, so a view with this id that is not a
      // TextView throws ClassCastException at this assignment rather than being reported as
      // missing.
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bubbleLeft;
      TextView bubbleLeft = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bubbleRight;
      TextView bubbleRight = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipsLeft;
      TextView tipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tipsLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipsRight;
      TextView tipsRight = ViewBindings.findChildViewById(rootView, id);
      if (tipsRight == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new BtnPlayerVipDoubleBinding((LinearLayout) rootView, btnLeft, btnRight, bubbleLeft,
          bubbleRight, tipsLeft, tipsRight);
    }
    // getResourceName gives the full "package:id/entry" form, so if btnLeft is found but btnRight
    // is not, id still holds the btnRight id and the message ends with that name instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
