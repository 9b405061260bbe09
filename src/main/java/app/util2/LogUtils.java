/*
 * Routes log messages by level. When debugEnabled is true they go to Android Log, with long
 * messages split into chunks. Otherwise they go to LogController under the fixed code "300".
 * Tag-less overloads, and overloads given an empty tag, build a tag from the calling frame with
 * callerTag.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log4.LogController;

import java.util.Locale;

/**
 * 打印工具
 * 在 debug 模式 输出到控制台
 * 在非 debug 模式 交给 LogController 记录
 */

public class LogUtils {
    /**
     * False until setDebug is called. Every log call checks it at the moment of logging.
     */
    public static boolean debugEnabled;

    /**
     * Levels outside the five handled here, such as Log.ASSERT, print nothing.
     */
    public static void printLog(int logLevel, @NonNull String tag, @NonNull String msg) {
        switch (logLevel) {
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * 使用对应的日志级别输出日志
     * debug 模式输出到控制台, 否则交给 LogController
     *
     * @param level 日志级别
     * @param tag   日志 TAG
     * @param msg   日志内容
     */
    public static void log(int level, String tag, String msg) {
        // A null message is dropped silently despite the NonNull annotations on the wrappers.
        if (msg == null) return;
        if (debugEnabled) {
            // Splits messages longer than 3072 characters. For example, 7000 characters gives
            // ceil(7000/3072) = 3 chunks: 0–3072, 3072–6144, and 6144 to the end. A message of
            // exactly 3072 characters prints in one piece.
            if ((msg.length() > 3072.0F)) {
                // 长度 > 3072 分段打印
                int cycleLogs = (int) Math.ceil(msg.length() / 3072.0F);
                for (int i = 0; i < cycleLogs; i++) {
                    int start = (int) (i * 3072.0F);
                    if (i == cycleLogs - 1) {
                        printLog(level, tag, msg.substring(start));
                    } else {
                        int end = (int) ((i + 1) * 3072.0F);
                        printLog(level, tag, msg.substring(start, end));
                    }
                }
            } else {
                printLog(level, tag, msg);
            }
        } else {
            // In this branch VERBOSE is folded into info and WARN into error, and any other level
            // is dropped.
            if (level == Log.INFO || level == Log.VERBOSE) {
                LogController.logInfo("300", tag, msg);
            } else if (level == Log.DEBUG) {
                LogController.logDebug("300", tag, msg);
            } else if (level == Log.ERROR || level == Log.WARN) {
                LogController.logError("300", tag, msg);
            }
        }
    }

    public static void setDebug(boolean isDebug) {
        // The change itself is always printed through Log.i, whatever the previous flag value was.
        Log.i("LogUtils", "setDebug : " + isDebug);
        LogUtils.debugEnabled = isDebug;
    }

    public static void logDebug(@NonNull String msg) {
        // Passing null makes callerTag use a fresh stack, whose frame 2 is the code that called
        // this wrapper.
        String tag = callerTag(null);
        log(Log.DEBUG, tag, msg);
    }

    public static void logInfo(@NonNull String msg) {
        String tag = callerTag(null);
        log(Log.INFO, tag, msg);
    }

    public static void logVerbose(@NonNull String msg) {
        String tag = callerTag(null);
        log(Log.VERBOSE, tag, msg);
    }

    public static void logWarn(@NonNull String msg) {
        String tag = callerTag(null);
        log(Log.WARN, tag, msg);
    }

    public static void logError(@NonNull String msg) {
        String tag = callerTag(null);
        log(Log.ERROR, tag, msg);
    }


    public static void logDebug(@Nullable String tag, @NonNull String msg) {
        // A null or empty tag falls back to the caller-derived tag, so callerTag still sees the
        // outside caller at frame 2.
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        log(Log.DEBUG, tag, msg);
    }

    public static void logInfo(@Nullable String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        log(Log.INFO, tag, msg);
    }

    public static void logVerbose(@Nullable String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        log(Log.VERBOSE, tag, msg);
    }

    public static void logWarn(@Nullable String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        log(Log.WARN, tag, msg);
    }

    public static void logWarnWithThrowable(@Nullable String tag, @NonNull String msg, Throwable throwable) {
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        // The stack trace is appended after a newline, so in debug mode a long trace may be split
        // by the chunking above.
        log(Log.WARN, tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    public static void logError(@Nullable String tag, @NonNull String msg) {
        if (TextUtils.isEmpty(tag)) tag = callerTag(null);
        log(Log.ERROR, tag, msg);
    }

    public static String callerTag(Throwable throwable) {
        StackTraceElement[] stackTrace = (throwable == null ? new Throwable() : throwable).getStackTrace();
        String callingClass = stackTrace[2].getClassName();
        callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);
        String method = stackTrace[2].getMethodName();
        int line = stackTrace[2].getLineNumber();
        String fileName = stackTrace[2].getFileName();
        return String.format(Locale.US, "%s.%s(%s:%d)", callingClass, method, fileName, line);
    }
}
