/*
 * Binds the no-network item, a LinearLayout root with one text view. inflate creates the root and
 * bind looks up that single child, throwing a NullPointerException with the resource name if it is
 * absent.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ItemFantuanNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fantuanNoNetworkTxt;

  private ItemFantuanNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fantuanNoNetworkTxt) {
    this.rootView = rootView;
    this.fantuanNoNetworkTxt = fantuanNoNetworkTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFantuanNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFantuanNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The branch below adds the view to parent only on request,
    // which then needs parent to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.item_fantuan_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFantuanNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path always reports fantuan_no_network_txt.
    missingId: {
      id = AppResources.ViewIds.fantuan_no_network_txt;
      TextView fantuanNoNetworkTxt = ViewBindings.findChildViewById(rootView, id);
      if (fantuanNoNetworkTxt == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      return new ItemFantuanNoNetworkBinding((LinearLayout) rootView, fantuanNoNetworkTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
