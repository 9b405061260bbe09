/*
 * Permission callback that holds the arguments of a pending add-event request. When calendar
 * permission is granted, it replays them into addCalendarEvent of the shared CalendarHelper with
 * the application context. Denial drops the request, and onResultDetailed does nothing.
 */
package com.rallerel.oversea.xweb.utils;

import app.core.AppContext;

import permission.PermissionCallback;

/**
 * Desc:权限申请回调，在拥有日历权限后触发添加日历事件
 */
public class CalendarEventCallback implements PermissionCallback {
    private final CalendarHelper helper;
    private final String title;
    private final String description;
    private final long reminderTimeMs;
    private final long durationMs;
    private final int previousTimeMinutes;

    public CalendarEventCallback(CalendarHelper helper, String title, String description, long reminderTimeMs, long durationMs, int previousTimeMinutes) {
        this.helper = helper;
        this.title = title;
        this.description = description;
        this.reminderTimeMs = reminderTimeMs;
        this.durationMs = durationMs;
        this.previousTimeMinutes = previousTimeMinutes;
    }

    @Override
    public void onResult(String permission, boolean granted) {
        if (granted) {
            // The result code of addCalendarEvent is discarded here, so the requester does not
            // learn whether the event was written.
            helper.getInstance().addCalendarEvent(AppContext.getContext(), title, description, reminderTimeMs, durationMs, previousTimeMinutes);
        }
    }

    @Override
    public void onResultDetailed(String permission, boolean granted, boolean shouldShowRationale) {}

}
