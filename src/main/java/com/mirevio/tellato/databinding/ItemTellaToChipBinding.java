/*
 * Wraps the item_short_drama_chip layout, whose root is a lone TextView with no child views to
 * look up.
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

public final class ItemTellaToChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTellaToChipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view itself is returned, since attachToRoot is false; parent only supplies
    // layout params.
    View root = inflater.inflate(ResourceIds.Layout2.item_short_drama_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToChipBinding bind(@NonNull View rootView) {
    // Fails with the parameter name when rootView is null, before the cast; a non-TextView root
    // throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTellaToChipBinding((TextView) rootView);
  }
}
