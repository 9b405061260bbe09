/*
 * Gives typed access to the fold_speed_item_layout resource, a RelativeLayout root holding the
 * speedTv text and the vipIcon image. Both inflate overloads end in bind, which creates the holder
 * only after both views are found.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FoldSpeedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private, so each instance comes from bind with both views already checked as non-null.
   */
  private FoldSpeedItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView speedTv,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.speedTv = speedTv;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldSpeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldSpeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind. When attachToParent is true,
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.fold_speed_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldSpeedItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked speed_tv first, then vip_icon, so with both missing only speed_tv appears
    // in the message.
    missingId: {
      id = ResourceIds.ViewIds.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      return new FoldSpeedItemLayoutBinding((RelativeLayout) rootView, speedTv, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
