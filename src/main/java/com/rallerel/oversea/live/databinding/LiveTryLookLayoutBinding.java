/*
 * Binds the live_try_look_layout layout, whose FrameLayout root must contain a LinearLayout and
 * two TextViews. The inflate overloads create the tree, optionally add it to a parent, and pass it
 * to bind. bind fetches each child by id in a fixed order and returns the binding only when all
 * three are found.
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

import resources.AppResources;

public final class LiveTryLookLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lookUpTopView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView vipButtonTxt;

  private LiveTryLookLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lookUpTopView, @NonNull TextView tvTips,
      @NonNull TextView vipButtonTxt) {
    this.rootView = rootView;
    this.lookUpTopView = lookUpTopView;
    this.tvTips = tvTips;
    this.vipButtonTxt = vipButtonTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTryLookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTryLookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; attachToRoot stays false
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(AppResources.LayoutIds.live_try_look_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTryLookLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss, so if tvTips and vip_button_txt
    // are both absent the exception names tvTips.
    missingId: {
      id = AppResources.ViewIds.look_up_top_view;
      LinearLayout lookUpTopView = ViewBindings.findChildViewById(rootView, id);
      if (lookUpTopView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vip_button_txt;
      TextView vipButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipButtonTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LiveTryLookLayoutBinding((FrameLayout) rootView, lookUpTopView, tvTips,
          vipButtonTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
