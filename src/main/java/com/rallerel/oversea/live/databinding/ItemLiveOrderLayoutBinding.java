/*
 * Binds the item_live_order_layout layout, whose root is a LiveOrderView, to typed fields: the
 * days, hours, minutes and seconds text views, each with an _en companion, plus liveStarting and
 * btnOrder. The inflate overloads delegate to bind, which looks up the ten children in a fixed
 * order, stops at the first one absent, and otherwise builds the holder once; all fields are
 * final, so a binding stays tied to the one view tree it was built from.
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

import com.rallerel.oversea.live.scene.widget.LiveOrderView;

import resources.AppResources;

public final class ItemLiveOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveOrderView rootView;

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
   * Same object as rootView; bind fills both from one cast of the root, so getRoot() and
   * rlLiveOrder are interchangeable.
   */
  @NonNull
  public final LiveOrderView rlLiveOrder;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView secondsEn;

  private ItemLiveOrderLayoutBinding(@NonNull LiveOrderView rootView, @NonNull TextView btnOrder,
      @NonNull TextView days, @NonNull TextView daysEn, @NonNull TextView hours,
      @NonNull TextView hoursEn, @NonNull TextView liveStarting, @NonNull TextView minutes,
      @NonNull TextView minutesEn, @NonNull LiveOrderView rlLiveOrder, @NonNull TextView seconds,
      @NonNull TextView secondsEn) {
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
  public LiveOrderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the returned view is always the layout
    // root; parent, when given, only provides layout params unless attachToParent is true, in
    // which case it must not be null.
    View root = inflater.inflate(AppResources.LayoutIds.item_live_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it at the missing view's ID; for
    // example, with btn_order, days and days_en present but hours absent, the exception names
    // hours and the remaining six lookups are skipped.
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

      // The root is taken by cast, not by findChildViewById, because that helper searches only the
      // root's descendants; a root of another type throws ClassCastException here, before seconds
      // and seconds_en are checked.
      LiveOrderView rlLiveOrder = (LiveOrderView) rootView;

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

      // Reached only when all ten text views were found.
      return new ItemLiveOrderLayoutBinding((LiveOrderView) rootView, btnOrder, days, daysEn, hours,
          hoursEn, liveStarting, minutes, minutesEn, rlLiveOrder, seconds, secondsEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
