/*
 * Permission callback that deletes the calendar events titled title once calendar permission is
 * granted. On denial it does nothing, and onResultDetailed is empty, so only onResult acts.
 */
package com.rallerel.oversea.xweb.utils;

import app.core.AppContext;

import permission.PermissionCallback;

/**
 * Desc:权限申请回调，在拥有日历权限后触发删除日历事件
 */
public class CalendarDeleteCallback implements PermissionCallback {
    private final CalendarHelper helper;
    private final String title;

    public CalendarDeleteCallback(CalendarHelper helper, String title) {
        this.helper = helper;
        this.title = title;
    }

    @Override
    public void onResult(String permission, boolean granted) {
        if (granted) {
            helper.getInstance().deleteCalendarEvent(AppContext.getContext(), title);
        }
    }

    @Override
    public void onResultDetailed(String permission, boolean granted, boolean shouldShowRationale) {}
}
