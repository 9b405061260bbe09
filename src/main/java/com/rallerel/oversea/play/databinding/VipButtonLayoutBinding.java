/*
 * Wraps a layout with a LinearLayout root holding a required RelativeLayout and a required
 * TextView. Inflate builds the tree unattached, adds it to a parent when attachToParent is true,
 * and calls bind. Bind looks up both ids in order and builds the holder only when both are found;
 * otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class VipButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlVipButton;

  @NonNull
  public final TextView tvVipButtonTxt;

  /**
   * Private, so instances come only from bind once both lookups have returned views.
   */
  private VipButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlVipButton, @NonNull TextView tvVipButtonTxt) {
    this.rootView = rootView;
    this.rlVipButton = rlVipButton;
    this.tvVipButtonTxt = tvVipButtonTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.vip_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id just searched. For example, if
    // rlVipButton is found but tvVipButtonTxt is not, the break leaves id as tvVipButtonTxt and
    // the message names that view.
    missingId: {
      id = ResourceIds.ViewIds.rlVipButton;
      RelativeLayout rlVipButton = ViewBindings.findChildViewById(rootView, id);
      if (rlVipButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVipButtonTxt;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // a TextView throws ClassCastException.
      TextView tvVipButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipButtonTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // appears only when no id is missing.
      return new VipButtonLayoutBinding((LinearLayout) rootView, rlVipButton, tvVipButtonTxt);
    }
    // Turns the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
