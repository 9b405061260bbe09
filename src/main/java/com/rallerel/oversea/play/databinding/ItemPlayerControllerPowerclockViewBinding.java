/*
 * Binds a LinearLayout inflated from item_player_controller_powerclock_view and exposes an
 * MgFrescoImageView, ivPower, and a TextView, tvPercent. bind looks up both children once and
 * either returns a binding holding both or throws a NullPointerException that names the missing
 * id.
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

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class ItemPlayerControllerPowerclockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MgFrescoImageView ivPower;

  @NonNull
  public final TextView tvPercent;

  private ItemPlayerControllerPowerclockViewBinding(@NonNull LinearLayout rootView,
      @NonNull MgFrescoImageView ivPower, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.ivPower = ivPower;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerControllerPowerclockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerControllerPowerclockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; addView below adds the view when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_player_controller_powerclock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerControllerPowerclockViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // ivPower is checked first, so if both are missing only ivPower is reported.
    missingId: {
      id = ResourceIds.ViewIds.ivPower;
      MgFrescoImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPlayerControllerPowerclockViewBinding((LinearLayout) rootView, ivPower,
          tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
