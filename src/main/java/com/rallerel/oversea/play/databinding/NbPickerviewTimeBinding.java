/*
 * Binds a time picker layout whose LinearLayout root holds six WheelView columns. bind looks the
 * wheels up in the order day, hour, min, month, second, year, taking the root as the timepicker
 * container partway through. It constructs the binding only if every wheel is found. Otherwise it
 * throws NullPointerException naming the first absent one. inflate loads the layout and hands the
 * root to bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;

import app.res.ResourceIds;

public final class NbPickerviewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Private; instances come only from bind, after all six wheels have been found.
   */
  private NbPickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPickerviewTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching. For example, if month and year are both absent, the
      // search stops after hour and min succeed, id is month, and only month is reported.
      id = ResourceIds.ViewIds.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The root layout itself is the time picker container.
      LinearLayout timepicker = (LinearLayout) rootView;

      // year is looked up after the container cast, but the cast cannot break the block, so the
      // error path still reports year if it is missing.
      id = ResourceIds.ViewIds.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // timepicker and rootView are the same LinearLayout, so getRoot() and timepicker return one
      // view.
      return new NbPickerviewTimeBinding((LinearLayout) rootView, day, hour, min, month, second,
          timepicker, year);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
