/*
 * Binds one inflated second_float_item_layout layout to the same pair of ids that
 * SecondFloatDefinitionLayoutBinding uses: the RelativeLayout item_ll and the TextView item_name
 * under a LinearLayout root. inflate builds the tree and delegates to bind. bind constructs the
 * binding only after both lookups succeed and throws otherwise.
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

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class SecondFloatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemLl;

  @NonNull
  public final TextView itemName;

  private SecondFloatItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemLl, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemLl = itemLl;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root; when
    // attachToParent is true, the non-null parent receives it via addView.
    View root = inflater.inflate(LayoutIds.second_float_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondFloatItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order item_ll then item_name. The first null breaks here, leaving its id in
    // id for the error message.
    missingId: {
      id = ViewIds.item_ll;
      RelativeLayout itemLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = ViewIds.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new SecondFloatItemLayoutBinding((LinearLayout) rootView, itemLl, itemName);
    }
    // Example: if item_ll is missing, item_name is never looked up and the message ends with
    // item_ll's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
