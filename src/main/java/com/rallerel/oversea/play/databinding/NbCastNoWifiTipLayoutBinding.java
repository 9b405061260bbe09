/*
 * Binds the cast no-Wi-Fi tip layout, whose root is a LinearLayout holding a button, a cancel
 * view, a RelativeLayout container, an image and a text tip. Callers either inflate the layout,
 * optionally adding it to a parent, or hand an existing root to bind. Both routes end in bind,
 * which resolves the five children by id and builds an immutable holder. Any missing child aborts
 * binding with an exception, so a returned instance always has every field set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbCastNoWifiTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWifiSetting;

  /**
   * Typed as plain View, so any widget class under this id satisfies the binding.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivCastTips;

  @NonNull
  public final TextView tip;

  private NbCastNoWifiTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWifiSetting, @NonNull View cancel, @NonNull RelativeLayout container,
      @NonNull ImageView ivCastTips, @NonNull TextView tip) {
    this.rootView = rootView;
    this.btnWifiSetting = btnWifiSetting;
    this.cancel = cancel;
    this.container = container;
    this.ivCastTips = ivCastTips;
    this.tip = tip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbCastNoWifiTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbCastNoWifiTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attaching happens only
    // through the addView call, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_cast_no_wifi_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbCastNoWifiTipLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run in a fixed order, so when several children are absent the message names the
    // first. For example, with the button and cancel view present but container missing, id holds
    // the container id at the break.
    missingId: {
      id = ResourceIds.ViewIds.btn_wifi_setting;
      Button btnWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSetting == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_cast_tips;
      ImageView ivCastTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCastTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new NbCastNoWifiTipLayoutBinding((LinearLayout) rootView, btnWifiSetting, cancel,
          container, ivCastTips, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
