/*
 * Binds the item_sd_auth_step layout, whose root is a lone TextView. That TextView is exposed both
 * as getRoot() and as tvAuthStep. No child lookup is performed, so bind never reports a missing
 * ID.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import config5.ResourceIds;

public final class ItemSdAuthStepBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAuthStep;

  private ItemSdAuthStepBinding(@NonNull TextView rootView, @NonNull TextView tvAuthStep) {
    this.rootView = rootView;
    this.tvAuthStep = tvAuthStep;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdAuthStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdAuthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is always the inflated TextView. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.item_sd_auth_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdAuthStepBinding bind(@NonNull View rootView) {
    // Only a null root is rejected, with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. Both fields then hold the same
    // object.
    TextView tvAuthStep = (TextView) rootView;

    return new ItemSdAuthStepBinding((TextView) rootView, tvAuthStep);
  }
}
