/*
 * Connects a calendar permission request back to the web page. When the permission result comes
 * back granted, it adds the event from the parsed parameters and resolves the JS callback with the
 * new event id. A detailed result rejects the callback instead.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.app.Activity;

import com.rallerel.oversea.xweb.entity.JSParameterCalendar;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.utils.CalendarHelper;

import permission.PermissionCallback;

public class CalendarPermissionCallback implements PermissionCallback {
    public final XWebCommonModule module;
    public final Activity activity;
    public final JSParameterCalendar calendar;
    public final JsApiCallback callback;

    public CalendarPermissionCallback(XWebCommonModule module, Activity activity, JSParameterCalendar calendar, JsApiCallback callback) {
        this.module = module;
        this.activity = activity;
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public void onResult(String permission, boolean isGranted) {
        // A plain denial matches no branch here, so this method neither resolves nor rejects the
        // callback.
        if (isGranted) {
            int eventId = CalendarHelper.getInstance().addCalendarEvent(activity, calendar.title, calendar.description, calendar.reminderTimeMS, calendar.durationMS, calendar.previousTimeMinutes);
            callback.resolve(String.valueOf(eventId));
        }
    }

    @Override
    public void onResultDetailed(String permission, boolean notGranted, boolean rejectedForever) {
        callback.onError("onPermissionRejected");
    }
}
