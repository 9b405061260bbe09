/*
 * Wraps one inflated item layout, giving typed references to an order button, a set of days,
 * hours, minutes and seconds text views with their "En" counterparts, a starting label and the
 * root ErlangLiveOrderView. Both inflate methods end in bind, and callers holding an existing root
 * can call bind directly. bind resolves every child by id in a fixed order and stops at the first
 * one it cannot find. Because of that, a returned binding never holds a null view. The references
 * are captured once at construction.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangLiveOrderView;

import resources.AppResources;

public final class ItemErlangLiveOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ErlangLiveOrderView rootView;

  @NonNull
  public final TextView btnOrder;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysEn;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView hoursEn;

  @NonNull
  public final TextView liveStarting;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesEn;

  /**
   * This view is not looked up by id. bind casts the root view itself, so it is the instance
   * getRoot returns.
   */
  @NonNull
  public final ErlangLiveOrderView rlLiveOrder;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView secondsEn;

  private ItemErlangLiveOrderLayoutBinding(@NonNull ErlangLiveOrderView rootView,
      @NonNull TextView btnOrder, @NonNull TextView days, @NonNull TextView daysEn,
      @NonNull TextView hours, @NonNull TextView hoursEn, @NonNull TextView liveStarting,
      @NonNull TextView minutes, @NonNull TextView minutesEn, @NonNull ErlangLiveOrderView rlLiveOrder,
      @NonNull TextView seconds, @NonNull TextView secondsEn) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.days = days;
    this.daysEn = daysEn;
    this.hours = hours;
    this.hoursEn = hoursEn;
    this.liveStarting = liveStarting;
    this.minutes = minutes;
    this.minutesEn = minutesEn;
    this.rlLiveOrder = rlLiveOrder;
    this.seconds = seconds;
    this.secondsEn = secondsEn;
  }

  @Override
  @NonNull
  public ErlangLiveOrderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErlangLiveOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErlangLiveOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The add happens below only on request, and attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_erlang_live_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErlangLiveOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still names the missing view. For
    // example, if btn_order and days are found but days_en is not, the block exits with id equal
    // to days_en.
    missingId: {
      id = AppResources.ViewIds.btn_order;
      TextView btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = AppResources.ViewIds.days_en;
      TextView daysEn = ViewBindings.findChildViewById(rootView, id);
      if (daysEn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hours_en;
      TextView hoursEn = ViewBindings.findChildViewById(rootView, id);
      if (hoursEn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_starting;
      TextView liveStarting = ViewBindings.findChildViewById(rootView, id);
      if (liveStarting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.minutes_en;
      TextView minutesEn = ViewBindings.findChildViewById(rootView, id);
      if (minutesEn == null) {
        break missingId;
      }

      // The root must be an ErlangLiveOrderView. Otherwise this cast throws ClassCastException
      // before seconds and seconds_en are checked.
      ErlangLiveOrderView rlLiveOrder = (ErlangLiveOrderView) rootView;

      id = AppResources.ViewIds.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seconds_en;
      TextView secondsEn = ViewBindings.findChildViewById(rootView, id);
      if (secondsEn == null) {
        break missingId;
      }

      return new ItemErlangLiveOrderLayoutBinding((ErlangLiveOrderView) rootView, btnOrder, days,
          daysEn, hours, hoursEn, liveStarting, minutes, minutesEn, rlLiveOrder, seconds,
          secondsEn);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
