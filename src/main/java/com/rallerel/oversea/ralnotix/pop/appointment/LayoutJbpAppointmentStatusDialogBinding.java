package com.rallerel.oversea.ralnotix.pop.appointment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.ralnotix.AppResources;

/**
 * ViewBinding implementation for R.layout.layout_jbp_appointment_status_dialog
 * Warning: DO NOT EDIT! This is generated code!
 */
  public final class LayoutJbpAppointmentStatusDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LinearLayout addToCalendar;
  @NonNull
  public final TextView dialogTitle;
  @NonNull
  public final View header;
  @NonNull
  public final LinearLayout list;
  @NonNull
  public final LinearLayout noMoreReminder;
  @NonNull
  public final LinearLayout openPushNotification;
  @NonNull
  public final ImageView topIcon;
  private LayoutJbpAppointmentStatusDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addToCalendar, @NonNull TextView dialogTitle, @NonNull View header,
      @NonNull LinearLayout list, @NonNull LinearLayout noMoreReminder,
      @NonNull LinearLayout openPushNotification, @NonNull ImageView topIcon) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.dialogTitle = dialogTitle;
    this.header = header;
    this.list = list;
    this.noMoreReminder = noMoreReminder;
    this.openPushNotification = openPushNotification;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJbpAppointmentStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJbpAppointmentStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(AppResources.LayoutRes2.layout_jbp_appointment_status_dialog, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static LayoutJbpAppointmentStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.IdRes2.add_to_calendar;
      LinearLayout addToCalendar = rootView.findViewById(id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = AppResources.IdRes2.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = AppResources.IdRes2.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.IdRes2.list;
      LinearLayout list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.IdRes2.no_more_reminder;
      LinearLayout noMoreReminder = rootView.findViewById(id);
      if (noMoreReminder == null) {
        break missingId;
      }

      id = AppResources.IdRes2.open_push_notification;
      LinearLayout openPushNotification = rootView.findViewById(id);
      if (openPushNotification == null) {
        break missingId;
      }

      id = AppResources.IdRes2.top_icon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      return new LayoutJbpAppointmentStatusDialogBinding((ConstraintLayout) rootView, addToCalendar,
          dialogTitle, header, list, noMoreReminder, openPushNotification, topIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
