/*
 * Holds one calendar event's details until a permission check answers, then adds that event only
 * if the permission was granted. The constructor stores the values, and the result callback passes
 * them unchanged to the CalendarHelper add call.
 */
package com.rallerel.oversea.xweb.utils;

import app.core.AppContext;
import app.permission.api.check.PermissionListener;

public class PermissionAddListener implements PermissionListener {

    public final CalendarHelper helper;
    public final String title;
    public final String description;
    public final long reminderTimeMs;
    public final long durationMs;
    /**
     * Given in minutes, unlike the reminder and duration, which are in milliseconds.
     */
    public final int previousTimeMinutes;

    public PermissionAddListener(CalendarHelper helper, String title, String description, long reminderTimeMs, long durationMs, int previousTimeMinutes) {
        this.helper = helper;
        this.title = title;
        this.description = description;
        this.reminderTimeMs = reminderTimeMs;
        this.durationMs = durationMs;
        this.previousTimeMinutes = previousTimeMinutes;
    }

    @Override
    public void onPermissionResult(String name, boolean isGranted) {
        // A denial does nothing: no event is added and no error is reported.
        if (isGranted) {
            CalendarHelper.getInstance().addCalendarEvent(AppContext.getContext(), title, description, reminderTimeMs, durationMs, previousTimeMinutes);
        }
    }

    @Override
    public void onPermissionRationale(String name, boolean isGranted, boolean canShowPermission) {

    }
}
