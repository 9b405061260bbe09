/*
 * Gives typed access to the three children of a RelativeLayout root: a switch image, the layout
 * around the switch, and a hint text. Both inflate methods load barrage_widget_layout and hand the
 * result to bind, which callers can also call directly on a view they already have. bind looks up
 * each child by id and builds the holder only when all three are found, so no field of a built
 * holder is ever null.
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

public final class BarrageWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barrageSwitch;

  @NonNull
  public final RelativeLayout barrageSwitchLayout;

  @NonNull
  public final TextView inputHint;

  private BarrageWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barrageSwitch, @NonNull RelativeLayout barrageSwitchLayout,
      @NonNull TextView inputHint) {
    this.rootView = rootView;
    this.barrageSwitch = barrageSwitch;
    this.barrageSwitchLayout = barrageSwitchLayout;
    this.inputHint = inputHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is always left to the next step, and when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(ResourceIds.LayoutIds.barrage_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageWidgetLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.barrage_switch;
      ImageView barrageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (barrageSwitch == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_switch_layout;
      RelativeLayout barrageSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (barrageSwitchLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      // The cast applies to the root itself, so a view whose root is not a RelativeLayout fails
      // here with a ClassCastException, not with the missing-id error.
      return new BarrageWidgetLayoutBinding((RelativeLayout) rootView, barrageSwitch,
          barrageSwitchLayout, inputHint);
    }
    // Reached only through a break, when id still holds the first id that was not found;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
