/*
 * Binds the single small button layout, whose root is a RelativeLayout, to four typed fields: btn,
 * bubble, llBtn and tips. inflate builds the view tree and hands it to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind looks the four views up in field order and
 * throws on the first one it cannot find, so a returned binding always has all four fields set.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutErlLiveVipItemBtnSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tips;

  /**
   * Reachable only through bind, after each view has been checked for null.
   */
  private LayoutErlLiveVipItemBtnSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btn, @NonNull TextView bubble, @NonNull LinearLayout llBtn,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.btn = btn;
    this.bubble = bubble;
    this.llBtn = llBtn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // attach happens below, and only on request.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_btn_small, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemBtnSmallBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup so the error path below can report it.
    missingId: {
      id = AppResources.ViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything other than a RelativeLayout.
      return new LayoutErlLiveVipItemBtnSmallBinding((RelativeLayout) rootView, btn, bubble, llBtn,
          tips);
    }
    // Example: with btn present but bubble absent, the loop stops at bubble and the message names
    // bubble's resource, not the views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
