/*
 * Wraps the nb_layout_timing_off_item layout, whose root is a RelativeLayout, and keeps typed
 * references to its required views. Both inflate overloads end in bind, which finds the ivVip and
 * tvSpeed children and either builds the binding or throws naming the first absent id. It reads
 * the same ivVip and tvSpeed ids as the speed play item binding and, like it, exposes the root a
 * second time as the public layoutSpeed field.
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

public final class NbLayoutTimingOffItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVip;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout layoutSpeed;

  @NonNull
  public final TextView tvSpeed;

  private NbLayoutTimingOffItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVip,
      @NonNull RelativeLayout layoutSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.layoutSpeed = layoutSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutTimingOffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutTimingOffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below does the attaching and throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_timing_off_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutTimingOffItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // No lookup happens here, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout layoutSpeed = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new NbLayoutTimingOffItemBinding((RelativeLayout) rootView, ivVip, layoutSpeed,
          tvSpeed);
    }
    // Reached only by a break, so id holds the last id tried; if ivVip is present but tvSpeed is
    // absent, the message names tvSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
