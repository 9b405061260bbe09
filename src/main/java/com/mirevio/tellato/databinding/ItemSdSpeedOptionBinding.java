/*
 * Wraps the item_sd_speed_option layout, whose root is itself a TextView; inflate builds the
 * layout and bind wraps that single view.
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

public final class ItemSdSpeedOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeedOption;

  private ItemSdSpeedOptionBinding(@NonNull TextView rootView, @NonNull TextView tvSpeedOption) {
    this.rootView = rootView;
    this.tvSpeedOption = tvSpeedOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdSpeedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdSpeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view rather than parent, while parent still
    // supplies layout params; attaching is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout2.item_sd_speed_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdSpeedOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // view and rootView are one object, so tvSpeedOption and getRoot return the same TextView; a
    // non-TextView root throws ClassCastException.
    TextView view = (TextView) rootView;

    return new ItemSdSpeedOptionBinding((TextView) rootView, view);
  }
}
