/*
 * Binds the fallback item layout, a LinearLayout root with one required TextView, msgTv, found
 * under the resource name msg_tv. The root is exposed both as getRoot and as itemContainer, which
 * are the same object. If the TextView is absent, bind throws a NullPointerException that names
 * its ID.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculUnknownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView msgTv;

  private CnculUnknownItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculUnknownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculUnknownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_unknown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculUnknownItemBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a wrong root type raises a ClassCastException first.
    LinearLayout itemContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = ResourceIds.ViewIds.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      return new CnculUnknownItemBinding((LinearLayout) rootView, itemContainer, msgTv);
    }
    // Turns the missing ID into its resource name, so the message reads as the layout's own
    // identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
