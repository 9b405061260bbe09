/*
 * Stores exit counts and timestamps in PrefsKeys to gate automatic picture-in-picture.
 * addExitSmallPlayNumber counts exits within a calendar-day window and, from the fourth exit on,
 * stamps a cooldown start under KEY_CLICK_CLOSE_OR_SETTING. showShowSmallPlayWindow and
 * isExitCountReached read that stamp, treat 0 as no cooldown, and clear it once seven calendar
 * days have passed. isPipOpAllowed checks the system app-op separately.
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Calendar;
import java.util.Date;

import app.util7.PrefsKeys;

import app.webconfig.PlaySettings;

/**
 * 小窗播放工具类：管理退出小窗次数和最后交互时间.
 */
public class SmallWindowPreUtils {
    // 持久化存储键常量定义
    public static final String KEY_EXIT_TIME = "EXIT_SMALL_PLAY_SYSTEM_TIME";/*小窗播放退出时间戳*/
    public static final String KEY_EXIT_NUMBER = "EXIT_SMALL_PLAY_SYSTEM_NUMBER"; /*小窗退出次数*/
    public static final String KEY_CLICK_CLOSE_OR_SETTING = "CLICK_CLOSE_OR_SETTING";/*最后交互时间*/
    private static final int MAX_EXIT_TIMES = 4;/*触发提示的最大退出次数*/

    /**
     * 增加退出小窗次数
     */
    @WithTryCatchRuntime
    public static void addExitSmallPlayNumber() throws Throwable {
        // A stored 0 counts as long past. So the first exit ever, or the first on a later calendar
        // day, rewrites the window start and restarts the count at 1.
        boolean isTimeUp = isMoreDays(PrefsKeys.getLong(KEY_EXIT_TIME, 0), 1);
        int exitTimes = 0;
        if (isTimeUp) {
            PrefsKeys.putLong(KEY_EXIT_TIME, System.currentTimeMillis());
        } else {
            exitTimes = PrefsKeys.getInt(KEY_EXIT_NUMBER, 0);
        }

        exitTimes++;
        PrefsKeys.putInt(KEY_EXIT_NUMBER, exitTimes);

        // Example: the fourth exit in one day writes the current time and starts the 7-day
        // cooldown; the first three store 0.
        if (exitTimes >= MAX_EXIT_TIMES) {
            clickCloseOrSetting(System.currentTimeMillis());
        } else {
            clickCloseOrSetting(0);
        }
    }

    /**
     * 判断是否触发小窗权限引导
     *
     * @return true-满足触发条件 false-不需要触发
     */
    public static boolean isExitCountReached() throws Throwable {
        // An elapsed stamp is cleared before the count is checked, so the next call sees 0 and
        // passes the time test again.
        long lastTime = PrefsKeys.getLong(KEY_CLICK_CLOSE_OR_SETTING, 0);
        if (lastTime == 0 || isMoreDays(lastTime, 7)) {// 间隔一周 进行弹框提示（除第一次进行弹框之外）
            PrefsKeys.putLong(KEY_CLICK_CLOSE_OR_SETTING, 0);
            int times = PrefsKeys.getInt(KEY_EXIT_NUMBER, 0);
            if (times >= MAX_EXIT_TIMES) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPipOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                // Checks the op for this app's own uid and package. Any mode other than
                // MODE_ALLOWED gives false, as does any device below API 26.
                int result = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, context.getApplicationInfo().uid, context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private static boolean isMoreDays(long lastTime, int days) throws Throwable {
        Calendar lastCl = Calendar.getInstance();
        Date lastDate = new Date(lastTime);
        lastCl.setTime(lastDate);
        // 先加上间隔天数再按年和日比较，跨年时也能正确判断
        lastCl.add(Calendar.DAY_OF_YEAR, days - 1);
        int lastYear = lastCl.get(Calendar.YEAR);
        int lastDay = lastCl.get(Calendar.DAY_OF_YEAR);

        Calendar currentCl = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        currentCl.setTime(currentDate);
        int currentYear = currentCl.get(Calendar.YEAR);

        return lastYear < currentYear
                || (lastYear == currentYear && lastDay < currentCl.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 记录小窗播放开启或者退出的时间
     *
     * @param time 时间戳（传入0表示清除退出记录）
     */
    @WithTryCatchRuntime
    public static void clickCloseOrSetting(long time) throws Throwable {
        // 0 means no cooldown is active.
        PrefsKeys.putLong(KEY_CLICK_CLOSE_OR_SETTING, time);
    }

    /**
     * 检查是否可以自动显示小窗播放
     *
     * @return true-满足所有显示条件 false-不满足以下任一条件：
     * 1. 小窗功能开关被关闭 2. 在7天保护期内 3. 退出次数已达上限
     */
    @WithTryCatchRuntime
    public static boolean showShowSmallPlayWindow() throws Throwable {
        if (!PlaySettings.isSmallPlaySwitchOn()) {
            return false;
        }
        long closeTime = PrefsKeys.getLong(KEY_CLICK_CLOSE_OR_SETTING, 0);
        // Even without a stamp, automatic entry is refused once the count has already reached the
        // limit.
        if (closeTime == 0) {
            if (PrefsKeys.getInt(KEY_EXIT_NUMBER, 0) >= MAX_EXIT_TIMES) {
                return false;
            }
        } else {
            if (!isMoreDays(closeTime, 7)) {
                return false;
            }
            // Once the cooldown has passed, both the stamp and the count are reset, so counting
            // starts afresh.
            clickCloseOrSetting(0);
            PrefsKeys.putInt(KEY_EXIT_NUMBER, 0);
        }
        return true;
    }

    /**
     * 清除交互时间和退出记录
     */
    @WithTryCatchRuntime
    public static void openSmallPlaySwitch() throws Throwable {
        // Zeroing KEY_EXIT_TIME makes the next addExitSmallPlayNumber start a new window.
        clickCloseOrSetting(0);
        PrefsKeys.putInt(KEY_EXIT_NUMBER, 0);
        PrefsKeys.putLong(KEY_EXIT_TIME, 0);
    }

}
