/*
 * Writes and removes reminder events in the device calendar through the CalendarContract content
 * provider. The Safety methods check both READ and WRITE calendar permission. With both they act
 * at once; otherwise they request both and defer the work to CalendarEventCallback or
 * CalendarDeleteCallback. addCalendarEvent finds or creates a local calendar account, then inserts
 * one event and one or two alert reminders. deleteCalendarEvent removes events by exact title from
 * the calendar the account lookup returns. Work runs on the shared instance from getInstance,
 * whose constructor replaces DISPLAY_NAME with a localized string.
 */
package com.rallerel.oversea.xweb.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.rallerel.oversea.xweb.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.DeviceInfo;

import permissionfactory.PermissionManagerFactory;

import permission.PermissionManager;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Desc:日历工具类
 */
public class CalendarHelper {

    /**
     * Result codes for addCalendarEvent, which returns SUCCESS, ERROR, NO_CONTEXT or
     * REMINDER_FAILED. REMINDER_FAILED means the event and its start reminder were saved but the
     * early reminder was not.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_PENDING = 3;
    public static final int RESULT_NO_CONTEXT = 4;
    public static final int RESULT_REMINDER_FAILED = 5;
    /**
     * These URIs and account values are shared by every method in this class, and DISPLAY_NAME is
     * reassigned by the constructor.
     */
    public static String CALENDARS_URI = "content://com.android.calendar/calendars"; // 日历账户地址
    public static String EVENTS_URI = "content://com.android.calendar/events"; // 日历事件地址
    public static String REMINDERS_URI = "content://com.android.calendar/reminders"; // 日历提醒地址
    public static String CALENDAR_NAME = "videoapp"; // 运行读写的账户名字
    public static String ACCOUNT_NAME = "calendar@videoapp.example"; // 运行读写的账户
    public static String DISPLAY_NAME = "VIDEOAPP"; // 程序显示的名字

    /**
     * 添加日历事件，没有日历权限时先申请权限
     */
    @WithTryCatchRuntime
    public void addCalendarEventSafety(Context context, String title,
                                             String description, long reminderTimeMS,
                                             long durationMS, int previousTimeMinutes) throws Throwable {
        // Both permissions are required, so holding only one of them takes the request path.
        PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(context, 4);
        if (permissionManager.hasPermission(context, Manifest.permission.READ_CALENDAR)
                && permissionManager.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            // 有日历权限，直接操作
            getInstance().addCalendarEvent(context, title, description, reminderTimeMS, durationMS, previousTimeMinutes);
        } else {
            // 无日历权限，请求权限再操作
            Activity activity = DeviceInfo.findActivity(context);
            // Without a live Activity the permission dialog cannot be shown, so the call does
            // nothing.
            if (activity != null && !activity.isDestroyed()) {
                permissionManager.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                        new CalendarEventCallback(this, title, description, reminderTimeMS, durationMS, previousTimeMinutes));
            }
        }
    }

    /**
     * 添加日历事件,调用前请确保已经获取了日历权限，否则无效
     *
     * @param context 上下文环境
     * @param title 事件标题
     * @param description 事件详情描述
     * @param reminderTimeMS 事件发生时间
     * @param durationMS 时间持续多久
     * @param previousTimeMinutes 提前时间
     * @return 结果码
     */
    @WithTryCatchRuntime
    public int addCalendarEvent(Context context, String title,
                                      String description, long reminderTimeMS,
                                      long durationMS, int previousTimeMinutes) {
        if (context == null) {
            return RESULT_NO_CONTEXT;
        }
        try {
            int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
            if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
                return RESULT_ERROR;
            }
            // A non-positive duration defaults to ten minutes (600000 ms), which keeps the end
            // after the start.
            if (durationMS <= 0) {
                durationMS = DateUtils.MINUTE_IN_MILLIS*10;
            }
            // A negative lead time is clamped to 0, which means no second reminder is added.
            if (previousTimeMinutes < 0) {
                previousTimeMinutes = 0;
            }
            //修改calendar指向reminderTimeMS
            Calendar calendar = Calendar.getInstance();
            // dtstart is reminderTimeMS itself and dtend adds the duration. Example:
            // reminderTimeMS 1000000 with durationMS 0 gives dtstart 1000000 and dtend 1600000.
            calendar.setTimeInMillis(reminderTimeMS);
            long dtstart = calendar.getTime().getTime();
            calendar.setTimeInMillis(dtstart + durationMS);
            long dtend = calendar.getTime().getTime();

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId); // 插入账户，用来标识是哪个账户的event
            event.put(CalendarContract.Events.DTSTART, dtstart); // 插入事件开始时间
            event.put(CalendarContract.Events.DTEND, dtend); // 插入事件结束时间
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires EVENT_TIMEZONE for events that are not all-day, so the device
            // default zone is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            // A null insert result means the provider rejected the event, and no reminder is
            // attempted.
            if (newEvent == null) {
                return RESULT_ERROR;
            }
            ContentValues values = new ContentValues();
            // The new event id is parsed from the last path segment of the returned URI.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // This first reminder fires at the event start.
            values.put(CalendarContract.Reminders.MINUTES, 0); // 该reminder是事件开始前多少分钟进行提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            if (uri == null) {
                return RESULT_ERROR;
            }
            // Example: with previousTimeMinutes 15 the event gets two alerts, one 15 minutes
            // before the start and one at the start.
            if (previousTimeMinutes != 0) { // 添加开始提前时间
                values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
                values.put(CalendarContract.Reminders.MINUTES, previousTimeMinutes); // 该reminder是事件开始前多少分钟进行提醒
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
                if (uri == null) {
                    return RESULT_REMINDER_FAILED;
                }
            }
            return RESULT_SUCCESS;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return RESULT_ERROR;
        }
    }

    /**
     * INSTANCE is created when the holder class is first used, normally on the first getInstance
     * call, and JVM class initialisation runs that only once.
     */
    public static class InstanceHolder {
        public static final CalendarHelper INSTANCE = new CalendarHelper();

        public static CalendarHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 删除事件，没有日历权限时先申请权限
     *
     * @param context 上下文环境
     * @param title 事件标题
     */
    @WithTryCatchRuntime
    public void deleteCalendarEventSafety(Context context, String title) throws Throwable {
        PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(context, 4);
        // Same permission flow as addCalendarEventSafety, except that the delete is deferred to
        // CalendarDeleteCallback.
        if (permissionManager.hasPermission(context, Manifest.permission.READ_CALENDAR)
                && permissionManager.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            // 有日历权限，直接删除
            getInstance().deleteCalendarEvent(context, title);
        } else {
            // 无日历权限，请求权限再操作
            Activity activity = DeviceInfo.findActivity(context);
            if (activity != null && !activity.isDestroyed()) {
                permissionManager.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                        new CalendarDeleteCallback(this, title));
            }
        }
    }

    /**
     * Replaces the static DISPLAY_NAME with the calendar_account_name string so that new accounts
     * show a localized name; if the lookup fails, the previous value stays. Because this runs in
     * the constructor, the name is set before any instance method can create an account.
     */
    public CalendarHelper() {
        try {
            DISPLAY_NAME = AppContext.getContext().getResources().getString(R.string.calendar_account_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CalendarHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 如果没有添加设备账户的话，先添加
     */
    @WithTryCatchRuntime
    private int checkAndAddCalendarAccount(Context context) throws Throwable {
        // Returns the existing calendar id when one is found. Otherwise it inserts the account and
        // queries again for the id, and it returns -1 if the insert fails or the second query
        // finds nothing.
        int queryId = checkCalendarAccount(context);
        if(queryId < 0){
            //尝试创建后再重新查询
            long addResult = addCalendarAccount(context);
            if(addResult >= 0){
                return checkCalendarAccount(context);
            }
        }else{
            //已存在账户直接返回ID
            return queryId;
        }
        return -1;
    }

    /**
     * 添加日历账户
     * @return 添加结果，成功则添加后的accountId,否则返回-1
     */
    @WithTryCatchRuntime
    private long addCalendarAccount(Context context) throws Throwable {
        // Builds a visible, syncing local calendar with owner access so that events can be written
        // to it.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, CALENDAR_NAME);
        value.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, context.getResources().getColor(R.color.color_FF4500));
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // Only sync adapters may insert into the calendars table, so the URI marks the caller as
        // one and names the local account it acts for.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The id is parsed from the returned URI, and a null URI gives -1.
        long accountId = result == null ? -1 : ContentUris.parseId(result);
        return accountId;
    }

    /**
     * 查询是否存在设备账户
     * @return 账户不存在则为-1，否则返回账户id
     */
    @WithTryCatchRuntime
    private int checkCalendarAccount(Context context) throws Throwable {
        int result = -1;
        // Queries all calendars with no selection, so the result is the _ID of the first row the
        // provider returns, or -1 for a null cursor or no rows.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(CALENDARS_URI),
                null,
                null,
                null,
                null);
        if (cursor == null) {
            if (cursor != null) cursor.close();
            return result;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            // The finally block closes the cursor even if reading the column throws.
            cursor.close();
        }
        return result;
    }

    /**
     * 删除标题title对应的事件
     *
     * @param context 上下文环境
     * @param title 事件标题
     */
    @WithTryCatchRuntime
    public void deleteCalendarEvent(Context context, String title) {
        // Unlike adding, deletion never creates an account: when no calendar is found there is
        // nothing to delete.
        if (context == null) {
            return;
        }
        int calId;
        try {
            calId = checkCalendarAccount(context); // 仅查询本程序写入事件所在的日历
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        if (calId < 0) {
            return;
        }
        // 查询该日历账户的事件
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI),
                null, Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calId)}, null);
        if (eventCursor == null) { // 查询返回空值
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            int count = eventCursor.getCount();
            if (count > 0) { // 存在现有事件
                eventCursor.moveToFirst();
                // Walks every event of that calendar, so every event with the matching title is
                // deleted, not just the first, and a null or empty title matches none.
                while (!eventCursor.isAfterLast()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(Events.TITLE));
                    Uri deleteEventUri;
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) { // 找到对应事件，删除
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(Events._ID));
                        deleteEventUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteEventUri, null, null);
                        // A result of -1 stops the scan, and the finally block still closes the
                        // cursor.
                        if (rows == -1) {
                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            eventCursor.close();
        }
    }
}
