/*
 * Counts app usage while teen age mode is on and launches a full-screen warning at night or after
 * a daily minute limit. The single shared instance tracks screen on and off through a broadcast
 * receiver that updates mScreenOn. A Timer task ticks every minute and adds one minute to the
 * stored count, but only while the app is in the foreground and the screen is on. When a warning
 * is due, the tick posts to mWarnHandler, which starts AgeModeWarnActivity, and then cancels the
 * timer. The warning screen later calls markDayWarned or markFortyMinutesWarned, which store the
 * acknowledgement and call startTimer again. The public flags are shared with the activities so
 * they can agree on when the warning closes.
 */
package com.cyvenor.ui.age;

import app.util6.AppUtils2;
import app.util7.PrefsKeys;
import app.core.AppContext;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AgeModeManager {

    public static final String TAG = "AgeModeManager";

    public static final int MSG_WARN_NIGHT = 1;
    public static final int MSG_WARN_OVERTIME = 2;
    /**
     * Preference key for the number of minutes counted on the current day.
     */
    public static final String KEY_TIME_USE_APP = "the_time_use_app";
    /**
     * Preference key for whether today's overtime warning has been acknowledged; a new day clears
     * it.
     */
    public static final String KEY_WARN_40_MINUTES = "warn_40_minutes";
    /**
     * Preference key for the yyyy-MM-dd date on which the current count began; any mismatch with
     * today resets the day's records.
     */
    public static final String KEY_TIME_WHEN_TEEN = "the_time_when_teen";
    /**
     * Preference key for the day of month whose night was acknowledged; hours before 06:00 count
     * toward the previous day.
     */
    public static final String KEY_DAY_WARNED = "the_day_warned";

    /**
     * Each counting tick adds exactly one to the stored count, so the count and the threshold are
     * both in minutes.
     */
    private static final int TIMER_PERIOD_MS = 60000;
    /**
     * The overtime warning fires on the tick where the day's count reaches 40, for example when a
     * stored 39 becomes 40.
     */
    private static final int WARN_MINUTES_THRESHOLD = 40;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AgeModeManager sInstance = null;

    private Timer mTimer;
    private TimerTask mTask;
    private Context mContext;
    /**
     * A working copy of the stored count, reloaded from preferences on every counting tick.
     */
    private int mTotalWatchTime = 0;
    /**
     * When true, the next onResume of AgeModeWarnActivity records the acknowledgement, restarts
     * the timer and closes the warning.
     */
    public boolean mPendingUnlock = false;
    /**
     * True from the moment a warning screen is set up until that screen closes itself.
     */
    public boolean mWarnShowing = false;
    /**
     * When this is set while a warning is showing, that warning closes on its next onResume.
     */
    public boolean mWarnFinished = false;
    /**
     * Starts as true. Ticks that run while it is false are not counted.
     */
    private boolean mScreenOn = true;

    /**
     * The Timer thread cannot start activities itself, so it posts here and the launch runs on the
     * looper of the thread that created the manager. FLAG_ACTIVITY_NEW_TASK is required because
     * mContext is not necessarily an activity.
     */
    private Handler mWarnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WARN_NIGHT) {
                Intent warnIntent = new Intent(mContext, AgeModeWarnActivity.class);
                warnIntent.putExtra(AgeModeWarnActivity.EXTRA_WARN_TYPE, AgeModeWarnActivity.TYPE_NIGHT);
                warnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(warnIntent);
            } else if (msg.what == MSG_WARN_OVERTIME) {
                Intent warnIntent = new Intent(mContext, AgeModeWarnActivity.class);
                warnIntent.putExtra(AgeModeWarnActivity.EXTRA_WARN_TYPE, AgeModeWarnActivity.TYPE_OVERTIME);
                warnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(warnIntent);
            }
        }
    };

    public static AgeModeManager getInstance() {
        if (sInstance == null) {
            sInstance = new AgeModeManager();
        }
        return sInstance;
    }

    public AgeModeManager() {
        mContext = AppContext.getContext();
        // The receiver is registered once for each manager that is constructed and is never
        // unregistered here.
        registerScreenReceiver();
    }

    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        Log.i(TAG, "registerScreenBroadcast: ");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent becomes an empty action, which matches none of the branches below.
                String action = intent == null ? "" : intent.getAction();
                Log.i(TAG, "registerScreenBroadcast onReceive :" + action.toString());
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mScreenOn = false;
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mScreenOn = true;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    mScreenOn = true;
                }
            }
        }, intentFilter);
    }

    /**
     * use timer to record watch time.
     * warn at 22:00 - 06:00
     * warn at 40 minutes
     */
    public void startTimer() {
        // Each call cancels any previous Timer, then creates a new Timer and task. A tick of an
        // older task that is already running sees that mTask != this and cancels itself.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Once age mode is no longer teen, the task clears every stored record and cancels
                // itself.
                if (AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY) {
                    if (mTask != this) {
                        cancel();
                        Log.i(TAG, "startTimer: mTask is not background :cancel timer");
                        return;
                    }
                    // Ticks that run while the app is in the background or the screen is off
                    // return without counting or checking any warning.
                    if (AppUtils2.isAppInForeground(mContext) && mScreenOn) {

                        // Reads the stored count, adds one and writes it back, so the count
                        // survives a restart of the process.
                        mTotalWatchTime = PrefsKeys.getInt(KEY_TIME_USE_APP, 0);
                        Log.i(TAG, "startTimer, TimerTask schedule -> mTotalWatchTime : " + mTotalWatchTime);
                        ++mTotalWatchTime;

                        PreferenceHelper.putIntApply(KEY_TIME_USE_APP, mTotalWatchTime);
                        String theTimeWhenIsTeen = PreferenceHelper.getString(KEY_TIME_WHEN_TEEN);
                        String strCurrentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        // On the first counting tick of a new day, or after resetTimeRecord has
                        // stored "0", the count goes back to 0 and the overtime acknowledgement is
                        // cleared; the minute just added is dropped.
                        if (!strCurrentTime.equals(theTimeWhenIsTeen)) {
                            //save dateTime
                            PreferenceHelper.putStringApply(KEY_TIME_WHEN_TEEN, strCurrentTime);
                            PreferenceHelper.putIntApply(KEY_TIME_USE_APP, 0);
                            PreferenceHelper.putBoolean(KEY_WARN_40_MINUTES, false);
                            mTotalWatchTime = 0;
                        }

                        int theDayWarned = PreferenceHelper.getInt3(KEY_DAY_WARNED);
                        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));
                        int dayOfMonth = Integer.valueOf(new SimpleDateFormat("dd").format(new Date()));
                        // The night window crosses midnight, so the early hours belong to the
                        // previous day. At 02:00 on the 15th, requiredDate is 14, which matches a
                        // warning acknowledged at 23:00 on the 14th.
                        int requiredDate = hour < 6 ? getYesterdayDayOfMonth() : dayOfMonth;
                        //check day warn
                        if (theDayWarned != requiredDate && (hour >= 22 || hour < 6)) {
                            mWarnHandler.sendEmptyMessage(MSG_WARN_NIGHT);
                            mTimer.cancel();
                        }
                        //check overtime warn
                        if (!PreferenceHelper.getBoolean(KEY_WARN_40_MINUTES, false)) {
                            if (mTotalWatchTime >= WARN_MINUTES_THRESHOLD) {
                                mWarnHandler.sendEmptyMessage(MSG_WARN_OVERTIME);
                                mTimer.cancel();
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    // Clears the stored records before the task stops, so teen mode starts fresh
                    // the next time it is turned on.
                    AgeModeManager.this.resetTimeRecord();
                    cancel();
                    Log.i(TAG, "startTimer: not AGE_MODE_TEENY :cancel timer");
                }
            }
        };
        // A delay of 0 makes the first tick run immediately, then one runs every minute.
        mTimer.schedule(mTask, 0L, TIMER_PERIOD_MS);
    }

    /**
     * Stores the acknowledgement so no further overtime warning fires today, then restarts the
     * timer that the warning cancelled.
     */
    public void markFortyMinutesWarned() {
        PreferenceHelper.putBoolean(KEY_WARN_40_MINUTES, true);
        //need to restart the timer as it canceled
        startTimer();
    }

    public void markDayWarned() {
        String date = new SimpleDateFormat("dd").format(new Date());
        int dayOfMonth = Integer.valueOf(date);
        String strHour = new SimpleDateFormat("HH").format(new Date());
        int hour = Integer.valueOf(strHour);
        // Uses the same rule as the tick, so an acknowledgement at 01:00 on the 16th stores 15 and
        // suppresses the rest of that night.
        PreferenceHelper.putIntApply(KEY_DAY_WARNED, hour < 6 ? getYesterdayDayOfMonth() : dayOfMonth);
        //need to restart the timer as it canceled
        startTimer();
    }

    /**
     * The stored date "0" never equals a formatted date, so the next counting tick treats the day
     * as new. Day 0 never equals a real day of month, so the night warning can fire again.
     */
    public void resetTimeRecord() {
        PreferenceHelper.putStringApply(KEY_TIME_WHEN_TEEN, "0");
        PreferenceHelper.putIntApply(KEY_TIME_USE_APP, 0);
        PreferenceHelper.putBoolean(KEY_WARN_40_MINUTES, false);
        PreferenceHelper.putIntApply(KEY_DAY_WARNED, 0);
    }

    /**
     * Calendar handles month and year boundaries, so on the 1st of March this returns 28 or 29.
     */
    private int getYesterdayDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        String date2 = new SimpleDateFormat("dd").format(date);
        return Integer.valueOf(date2);
    }

    /**
     * Only stops the ticks; the stored records are kept, so a later startTimer carries on from the
     * saved count.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
