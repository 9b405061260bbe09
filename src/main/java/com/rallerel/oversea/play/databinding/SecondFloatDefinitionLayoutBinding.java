/*
 * Binds one inflated second_float_definition_layout layout. inflate creates the view tree, bind
 * finds the RelativeLayout item_ll and the TextView item_name inside it, and the private
 * constructor stores both beside the LinearLayout root. A caller gets either a binding with all
 * three references set or an exception.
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

public final class SecondFloatDefinitionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemLl;

  @NonNull
  public final TextView itemName;

  private SecondFloatDefinitionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static SecondFloatDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondFloatDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching afterwards with addView requires a non-null parent.
    View root = inflater.inflate(LayoutIds.second_float_definition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondFloatDefinitionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id.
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

      // ClassCastException results here if the inflated or supplied root is not a LinearLayout.
      return new SecondFloatDefinitionLayoutBinding((LinearLayout) rootView, itemLl, itemName);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable. For example, a missing item_name gives a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
