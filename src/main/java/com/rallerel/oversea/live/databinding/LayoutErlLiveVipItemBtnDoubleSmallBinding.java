/*
 * Binds the left and right halves of the double small button layout to typed fields, so callers
 * use btnLeft, tipsRight and the others directly instead of looking each view up. Callers can go
 * through inflate, which builds the view tree and then calls bind, or they can pass an already
 * inflated root straight to bind. bind finds eight children by id in field order and creates the
 * binding only when every one of them is present. When a view is absent it throws, naming the
 * first id that failed. The instance holds the root LinearLayout and the eight views as final
 * references.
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

import res.AppResources;

public final class LayoutErlLiveVipItemBtnDoubleSmallBinding implements ViewBinding {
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

  /**
   * Private, so the only way to get an instance is bind, which has already checked that none of
   * these arguments is null.
   */
  private LayoutErlLiveVipItemBtnDoubleSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView bubbleLeft,
      @NonNull TextView bubbleRight, @NonNull LinearLayout llBtnLeft,
      @NonNull LinearLayout llBtnRight, @NonNull TextView tipsLeft, @NonNull TextView tipsRight) {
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
    // Returns the same LinearLayout that bind received, with a narrower type than View.
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnDoubleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout attributes
    // against; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnDoubleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent, and leaves the attaching to the step below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_btn_double_small, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnDoubleSmallBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so after a break this holds the id of the view that
    // was not found.
    int id;
    // The first null lookup breaks out of this block, so reaching the return means all eight views
    // exist.
    missingId: {
      id = AppResources.ViewIds.btnLeft;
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

      id = AppResources.ViewIds.llBtnLeft;
      LinearLayout llBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llBtnRight;
      LinearLayout llBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (llBtnRight == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutErlLiveVipItemBtnDoubleSmallBinding((LinearLayout) rootView, btnLeft,
          btnRight, bubbleLeft, bubbleRight, llBtnLeft, llBtnRight, tipsLeft, tipsRight);
    }
    // Example: if btnLeft and btnRight are found but bubbleLeft is not, id still holds
    // bubbleLeft's id, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
