/*
 * Binds a LinearLayout root to four of its children: two RelativeLayouts, one LinearLayout and a
 * tip text. Both inflate methods load custom_bottom_view_layout and then call bind, which is also
 * the entry point for a view that was inflated by other means. bind looks up each child by id and
 * returns a holder only when all four exist. A missing child makes it throw a NullPointerException
 * carrying that child's resource name, so the holder's fields are never null.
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

import app.res.ResourceIds;

public final class CustomBottomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout discussRl;

  @NonNull
  public final LinearLayout operationLl;

  @NonNull
  public final RelativeLayout operationRl;

  @NonNull
  public final TextView tip;

  private CustomBottomViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout discussRl, @NonNull LinearLayout operationLl,
      @NonNull RelativeLayout operationRl, @NonNull TextView tip) {
    this.rootView = rootView;
    this.discussRl = discussRl;
    this.operationLl = operationLl;
    this.operationRl = operationRl;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent. A caller that adds it later
    // supplies those itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is done
    // separately below, and it fails if attachToParent is true while parent is null.
    View root = inflater.inflate(ResourceIds.LayoutIds.custom_bottom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Children are checked in the order discussRl, operationLl, operationRl, tip. With
      // operationRl and tip both missing, the message names operationRl only.
      id = ResourceIds.ViewIds.discuss_rl;
      RelativeLayout discussRl = ViewBindings.findChildViewById(rootView, id);
      if (discussRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.operation_ll;
      LinearLayout operationLl = ViewBindings.findChildViewById(rootView, id);
      if (operationLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.operation_rl;
      RelativeLayout operationRl = ViewBindings.findChildViewById(rootView, id);
      if (operationRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException here, not the missing-id exception.
      return new CustomBottomViewLayoutBinding((LinearLayout) rootView, discussRl, operationLl,
          operationRl, tip);
    }
    // id holds the last id assigned before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
