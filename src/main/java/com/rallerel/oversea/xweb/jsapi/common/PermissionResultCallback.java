/*
 * Adds a calendar event once a permission request is answered. When permission is granted, it
 * creates the event from the stored calendar parameters and reports the new event id to the
 * callback. When permission is rejected, it reports an error.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.app.Activity;

import com.rallerel.oversea.xweb.entity.JSParameterCalendar;
import com.rallerel.oversea.xweb.jsapi.ICallback;
import com.rallerel.oversea.xweb.utils.CalendarHelper;

import permission.PermissionResultListener;

public class PermissionResultCallback implements PermissionResultListener {

    public final XWebCommonModule module;
    public final Activity activity;
    public final JSParameterCalendar calendar;
    public final ICallback callback;

    public PermissionResultCallback(XWebCommonModule module, Activity activity, JSParameterCalendar calendarEvent, ICallback callback) {
        this.module = module;
        this.activity = activity;
        this.calendar = calendarEvent;
        this.callback = callback;
    }

    @Override
    public void onPermissionResult(String s, boolean b) {
        if (b) {
            int id = CalendarHelper.i().addCalendarEvent(activity, calendar.title,
                    calendar.description, calendar.reminderTimeMS, calendar.durationMS, calendar.previousTimeMinutes);
            // The event id is passed back as a decimal string, so 42 becomes "42".
            callback.onSuccess(String.valueOf(id));
        }
    }

    @Override
    public void onPermissionRejected(String s, boolean b, boolean b1) {
        // The error detail is this fixed text; the permission name and both flags are ignored.
        callback.onError("onPermissionRejected");
    }
}
