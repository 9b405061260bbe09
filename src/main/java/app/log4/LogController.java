/*
 * Static entry point that filters log calls and forwards them. log passes whole records to
 * LogReporter. log_d, log_e and log_i drop calls that lack a module or message, put "[UNKNOWN]" in
 * place of an empty tag, and hand off to logDebug, logError or logInfo. Those run the throttle
 * check first and, if it allows the call and logging is enabled, forward to LogPrinter with the
 * level from levelOf. The throttle state (limitNeeded, lastCheckTimeMs, logCount) is static and
 * shared by every caller, and it only matters after setNeedLimit(true) and when isLimitEnabled
 * returns true.
 */
package app.log4;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import app.log.LogReporter;
import app.logging.LogPrinter;

public abstract class LogController {

    /**
     * Once logCount exceeds this count, further calls within MIN_INTERVAL_MS of the last reset are
     * dropped.
     */
    public static final int MIN_LOG_COUNT = 1;
    public static final int MIN_INTERVAL_MS = 10;
    /**
     * 开关日志打印
     */
    public static boolean enabled = true;
    /**
     * Volatile because any thread may flip it through setNeedLimit or read it on each log call.
     */
    public static volatile boolean limitNeeded = false;
    public static volatile long lastCheckTimeMs = 0; // 上一次检查时间
    /**
     * Counts calls let through since the last reset in checkLogLimit; dropped calls do not
     * increment it.
     */
    public static final AtomicInteger logCount = new AtomicInteger();

    public static final boolean isOn() {
        return enabled;
    }

    public static void log(LogRecord record) {
        if (!enabled) {
            return;
        }
        LogReporter.log(record);
    }

    public static void log_d(@Nullable String module, @Nullable String tag, @Nullable String message) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(message)) {
            return;
        }
        // Module and message were checked non-empty above, so only the tag needs a default here.
        logDebug(module, TextUtils.isEmpty(tag)?"[UNKNOWN]":tag, message);
    }

    /**
     * Returns -1 for every module; that value is what LogPrinter receives as its first argument.
     */
    public static int levelOf(String module) {
        return -1;
    }

    public static void log_e(@Nullable String module, @Nullable String tag, @Nullable String message) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(message)) {
            return;
        }
        logError(module, TextUtils.isEmpty(tag)?"[UNKNOWN]":tag, message);
    }

    public static void log_i(@Nullable String module, @Nullable String tag, @Nullable String message) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(message)) {
            return;
        }
        logInfo(module, TextUtils.isEmpty(tag)?"[UNKNOWN]":tag, message);
    }

    @Deprecated
    public static void logDebug(String module, String tag, String message) {
        // The throttle runs before the enabled test, so a direct call still counts toward logCount
        // even while logging is off.
        if (checkAllowWriteLog()) {
            return;
        }
        if (enabled) {
            LogPrinter.debug(levelOf(module), tag, message);
        }
    }

    @Deprecated
    public static void logError(String module, String tag, String message) {
        if (checkAllowWriteLog()) {
            return;
        }
        if (enabled) {
            LogPrinter.error(levelOf(module), tag, message);
        }
    }

    @Deprecated
    public static void logInfo(String module, String tag, String message) {
        if (checkAllowWriteLog()) {
            return;
        }
        if (enabled) {
            LogPrinter.info(levelOf(module), tag, message);
        }
    }

    /**
     * 检查是否应该记录当前此次日志调用
     *
     * @return true(不该记录), false(可以记录)
     */
    public static boolean checkAllowWriteLog() {
        // Short-circuits in order, so checkLogLimit and its counter update run only when both
        // switches are on.
        if (!limitNeeded) {
            return false;
        }
        if (!isLimitEnabled()) {
            return false;
        }
        final boolean flag = checkLogLimit();
        return flag;
    }

    public static boolean isLimitEnabled() {
        return false;
    }

    /**
     * 检查日志限流
     *
     * @return true:abandon the log;false:print the log
     */
    private static boolean checkLogLimit() {
        final long cur = System.currentTimeMillis();
        // With lastCheckTimeMs=1000, cur=1010 gives 10 <= 10 and is limited, while cur=1011 is
        // not; the initial 0 makes the first check fall outside the window.
        boolean isLimited = cur - lastCheckTimeMs <= MIN_INTERVAL_MS;
        int size = logCount.get();
        // Trace: the first two calls see size 0 and 1 and pass. The third sees 2 > 1 and is
        // dropped if within 10 ms of the last reset, otherwise it resets the window.
        if (size > MIN_LOG_COUNT) {
            if (isLimited) {
                Log.i("MLog", "checkAllowWriteLog abandon log," + " sLogCount:" + logCount.get() + ",sLasCheckTimeMs:" + lastCheckTimeMs);// internal log
                return true;
            } else {
                // The reset falls through to the increment below, so the call that opens a new
                // window counts as 1.
                logCount.set(0);
                lastCheckTimeMs = cur;
                Log.d("MLog", "checkAllowWriteLog reset data," + " sLogCount:" + logCount.get() + ",sLasCheckTimeMs:" + lastCheckTimeMs);// internal log
            }
        }
        logCount.incrementAndGet();
        return false;
    }

    /** Short forms of {@link #logDebug} and {@link #logError}. */
    public static void debug(String module, String tag, String message) {
        logDebug(module, tag, message);
    }

    public static void error(String module, String tag, String message) {
        logError(module, tag, message);
    }

    public static void setNeedLimit(boolean onOff) {
        limitNeeded = onOff;
    }
}
