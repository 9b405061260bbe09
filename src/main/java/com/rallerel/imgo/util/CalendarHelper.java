/*
 * Adds events with alarm reminders to the device calendar through the calendar content provider,
 * and deletes events by title. addCalendarEvent first makes sure a calendar exists. It queries for
 * the first calendar row and, if there is none, inserts a local one as a sync adapter and queries
 * again. It then inserts the event and one or two reminder rows keyed by the new event id, and
 * maps each outcome to a RESULT_ code. deleteCalendarEvent scans event rows and deletes those
 * whose title matches exactly. The single shared instance comes from a lazy holder class, and the
 * provider URIs and account strings are static fields.
 */
package com.rallerel.imgo.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.rallerel.base.R;
import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历相关操作类
 */
public class CalendarHelper {

    /**
     * 成功
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * 失败
     */
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_CANCELLED = 3;
    /**
     * 上下文为空
     */
    public static final int RESULT_NO_CONTEXT = 4;
    /**
     * 设置闹钟失败
     */
    public static final int RESULT_REMINDER_FAILED = 5;

    /**
     * Replaced by the static initializer below, which runs after these field initializers in
     * textual order, so every method sees the provider URIs.
     */
    private static String CALENDARS_URI = "";
    private static String EVENTS_URI = "";
    private static String REMINDERS_URI = "";

    /**
     * Only displayName is reassigned, by the constructor; these values feed the NAME, ACCOUNT_NAME
     * and OWNER_ACCOUNT columns and the account query parameters used when a calendar is created.
     */
    private static String calendarName = "";
    private static String accountName = "";
    private static String displayName = "";

    /**
     * Writes the static displayName once, when the holder builds the instance; if the resource
     * lookup throws, the trace is printed and displayName keeps its previous value.
     */
    private CalendarHelper() {
        try {
            displayName = AppContextHolder.getContext().getResources().getString(R.string.calendar_account_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        CALENDARS_URI = "content://com.android.calendar/calendars";
        EVENTS_URI = "content://com.android.calendar/events";
        REMINDERS_URI = "content://com.android.calendar/reminders";
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so constructs the helper, only on the
     * first getInstance call, and class initialization makes that construction happen once even
     * across threads.
     */
    private static class InstanceHolder {
        private static final CalendarHelper instance = new CalendarHelper();
    }

    public static CalendarHelper getInstance() {
        return InstanceHolder.instance;
    }

    @WithTryCatchRuntime
    private int checkAndAddCalendarAccount(Context context) {
        return ensureCalendarAccount(this, context);
    }

    /**
     * 检查日历账号，没有查到就创建一下
     *
     * @return success:返回跟日历相关的ID; fail:返回-1;
     */
    static final int ensureCalendarAccount(CalendarHelper helper, Context context) {
        int calId = helper.checkCalendarAccount(context);
        if (calId >= 0) return calId;

        long calanderId = helper.addCalendarAccount(context);
        if (calanderId >= 0) {
            calId = helper.checkCalendarAccount(context);
            return calId;
        }

        return -1;
    }

    /**
     * 从本地取日历账号的id
     *
     * @return success:返回跟日历相关的ID; fail:返回-1;
     */
    static final int queryCalendarId(CalendarHelper helper, Context context) {
        // Queries every calendar with no projection, selection or sort order, so the provider's
        // default ordering decides which calendar's id is read from the first row.
        Uri uri = Uri.parse(CALENDARS_URI);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            if (cursor != null)
                cursor.close();
            return -1;
        }
        try {
            // 取出第一条日历ID
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(""));
            } else {
                return -1;
            }
        } finally {
            // The finally block closes the cursor on both the found and the empty return paths.
            if (cursor != null)
                cursor.close();
        }
    }

    @WithTryCatchRuntime
    private int checkCalendarAccount(Context context) {
        return queryCalendarId(this, context);
    }

    @WithTryCatchRuntime
    private long addCalendarAccount(Context context) {
        return insertCalendarAccount(this, context);
    }

    /**
     * 创建日历账号
     *
     * @return success:返回id; fail:返回-1;
     */
    static final long insertCalendarAccount(CalendarHelper helper, Context context) {
        // The device's default time zone id becomes the new calendar's time zone.
        TimeZone tz = TimeZone.getDefault();

        // 日历账号
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, context
                .getResources().getColor(R.color.color_FF4500));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // 日历账号
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The calendar provider accepts inserts into the calendars table only from a sync adapter,
        // which needs CALLER_IS_SYNCADAPTER=true plus the account name and type as query
        // parameters; without them the insert is rejected.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(
                        android.provider.CalendarContract.CALLER_IS_SYNCADAPTER,
                        "true")
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_TYPE,
                        CalendarContract.ACCOUNT_TYPE_LOCAL).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the trailing numeric row id from the returned URI; a null URI, meaning the
        // insert failed, becomes -1.
        long id = (result == null ? -1 : ContentUris.parseId(result));
        return id;
    }

    /**
     * 新增一个日历事件
     *
     * @param eventTitle          事件标题
     * @param eventDesc           事件描述
     * @param reminderTimeMS      事件开始时间 单位:毫秒
     * @param durationMs          事件的持续时间 单位:毫秒
     * @param previousTimeMinutes 事件开始前几分钟提醒
     * @return 操作结果
     */
    @WithTryCatchRuntime
    public int addCalendarEvent(Context context, String eventTitle, String eventDesc,
                                 long reminderTimeMS, long durationMs, int previousTimeMinutes) {
        return saveEventWithReminders(this, context, eventTitle, eventDesc,
                reminderTimeMS, durationMs, previousTimeMinutes);
    }

    static final int saveEventWithReminders(CalendarHelper helper, Context context, String eventTitle, String desc,
                                            long reminderTimeMS, long durationMS, int previousTimeMinutes) {
        // Checked before any provider access, so a null context yields RESULT_NO_CONTEXT without
        // touching the calendar.
        if (context == null) {
            return RESULT_NO_CONTEXT;
        }
        try {
            int id = helper.checkAndAddCalendarAccount(context);
            if (id < 0) {
                return RESULT_FAILED;
            }
            // Non-positive durations become 600000 ms, which is 10 minutes, and negative lead
            // times are clamped to 0, so only the on-time reminder is added.
            if (durationMS <= 0) {
                durationMS = 600000;//默认持续时间10分钟
            }
            if (previousTimeMinutes < 0) {
                previousTimeMinutes = 0;//默认0分钟,也就是事件发生时，提醒一下；
            }

            // The Calendar round-trip leaves the values unchanged: start equals reminderTimeMS and
            // end equals reminderTimeMS + durationMS. For example, a start of 1000000 with
            // duration 0 gives an end of 1600000.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(reminderTimeMS);
            long start = mCalendar.getTime().getTime();
            mCalendar.setTimeInMillis(reminderTimeMS + durationMS);
            long end = mCalendar.getTime().getTime();

            ContentValues event = new ContentValues();
            event.put("title", eventTitle);
            event.put("description", desc);
            // 插入账户
            event.put("calendar_id", id);
            // 开始时间
            event.put("dtstart", start);
            // 结束时间
            event.put("dtend", end);
            // 设置有闹钟提醒
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires eventTimezone on event inserts; the device's default zone is
            // used.
            event.put("eventTimezone", TimeZone.getDefault().getID());
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);

            if (newEvent == null) {
                // 添加日历事件失败直接返回
                return RESULT_FAILED;
            }

            // 首先添加一个准时能提醒的闹钟
            ContentValues value1stReminder = new ContentValues();
            // Each reminder row points at the new event through the id parsed from the inserted
            // event's URI; method 1 matches CalendarContract.Reminders.METHOD_ALERT.
            value1stReminder.put("event_id", ContentUris.parseId(newEvent));
            value1stReminder.put("minutes", 0);
            value1stReminder.put("method", 1);
            Uri reminderResult = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), value1stReminder);
            // The event row is already inserted at this point and is not removed, so RESULT_FAILED
            // here still leaves an event without an on-time reminder.
            if (reminderResult == null) {
                return RESULT_FAILED;
            }

            // A second reminder is added only for a nonzero lead time; for example, 15 gives
            // reminders at 0 and 15 minutes before the start. Its failure returns
            // RESULT_REMINDER_FAILED, so callers can tell that the event and the on-time reminder
            // exist.
            if (previousTimeMinutes != 0) {
                // 再添加一个提前提醒的闹钟
                ContentValues values = new ContentValues();
                values.put("event_id", ContentUris.parseId(newEvent));
                // 提前previousTimeMinutes，默认为0;
                values.put("minutes", previousTimeMinutes);
                values.put("method", 1);
                reminderResult = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
                if (reminderResult == null) {
                    return RESULT_REMINDER_FAILED;
                }
            }
            return RESULT_SUCCESS;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return RESULT_FAILED;
    }

    @WithTryCatchRuntime
    public void deleteCalendarEvent(Context context, String title) {
        removeCalendarEventsByTitle(this, context, title);
    }

    /**
     * 根据标题删除日历事件，会全部删除；
     */
    static final void removeCalendarEventsByTitle(CalendarHelper helper, Context context, String title) {
        // A null context makes the delete a silent no-op.
        if (context == null) {
            return;
        }

        Uri uri = Uri.parse(EVENTS_URI);
        // Reads every event with no selection; the title filtering happens row by row in the loop
        // below.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null,null);

        if (cursor == null) {
            if (cursor != null)
                cursor.close();
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    String titleIn = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // The comparison is exact and case-sensitive, so "Live" does not match "live";
                    // a null or empty title matches nothing and deletes no rows.
                    if (!TextUtils.isEmpty(title) && title.equals(titleIn)) {
                        int id = cursor.getInt(cursor.getColumnIndex(""));
                        // Each match is deleted through its own per-row URI, built by appending
                        // the row id to the events URI.
                        Uri eventUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(eventUri, null, null);
                        // A -1 row count ends the scan, and any later matching rows are left in
                        // place.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            // The finally block closes the cursor whether the scan finishes or returns early.
            if (cursor != null)
                cursor.close();
        }
    }
}
