/*
 * Deletes the calendar event matched by title once a permission check grants access; a denial
 * leaves the calendar untouched.
 */
package com.rallerel.oversea.xweb.utils;

import app.core.AppContext;
import app.permission.api.check.PermissionListener;

public class PermissionDeleteListener implements PermissionListener {
    public final CalendarHelper helper;
    public final String title;

    public PermissionDeleteListener(CalendarHelper helper, String title) {
        this.helper = helper;
        this.title = title;
    }

    @Override
    public void onPermissionResult(String name, boolean isGranted) {
        if (isGranted) {
            // Works through the CalendarHelper singleton and the app-wide context from AppContext.
            CalendarHelper.getInstance().deleteCalendarEvent(AppContext.getContext(), title);
        }
    }

    @Override
    public void onPermissionRationale(String name, boolean isGranted, boolean canShowPermission) {

    }
}
