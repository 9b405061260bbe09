/*
 * Binds a layout rooted in a RelativeLayout and exposes three required descendants: a LinearLayout
 * and two TextViews. Callers either go through the two inflate overloads, which always end in
 * bind, or call bind on a view they already hold. bind looks each view up in a fixed order and
 * stops at the first one that is absent, reporting its resource name in a NullPointerException.
 */
package com.rallerel.oversea.play.databinding;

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

import app.res.ResourceIds;

public final class LayoutPlayerAutoStopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAutoStop;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvCancelTips;

  private LayoutPlayerAutoStopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAutoStop, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvCancelTips) {
    this.rootView = rootView;
    this.llAutoStop = llAutoStop;
    this.tvCancelBtn = tvCancelBtn;
    this.tvCancelTips = tvCancelTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerAutoStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerAutoStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_auto_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerAutoStopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id still holding
    // the id just tried, so if llAutoStop is found but tvCancelBtn is absent, the error names
    // tvCancelBtn and tvCancelTips is never searched.
    missingId: {
      id = ResourceIds.ViewIds.ll_auto_stop;
      LinearLayout llAutoStop = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvCancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvCancelTips;
      TextView tvCancelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTips == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException after all three lookups have succeeded.
      return new LayoutPlayerAutoStopBinding((RelativeLayout) rootView, llAutoStop, tvCancelBtn,
          tvCancelTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
