/*
 * Logging helpers that route info and error text to LogPrinter under a tag, XWeb by default, plus
 * process checks. Exceptions are logged as the full stack text built by getStackTraceText.
 * isMainProcess compares the name found by getCurrentProcessName with the package name.
 */
package app.xweb;

import android.app.ActivityManager;
import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import log.LogPrinter;

/** h5离线包日志工具类 **/
public class WebLogger {
    public static final String TAG = "XWeb";

    public static void info(String msg) {
        infoWithTag(TAG, msg);
    }

    public static void infoWithTag(String tag, String msg) {
        LogPrinter.info(0, tag, msg);
    }

    public static void logException(Exception ex) {
        logExceptionWithTag(TAG, ex);
    }

    public static void error(String msg) {
        errorWithTag(TAG, msg);
    }

    public static void logExceptionWithTag(String tag, Exception ex) {
        errorWithTag(tag, getStackTraceText(ex));
    }

    public static void errorWithTag(String tag, String msg) {
        LogPrinter.error(0, tag, msg);
    }

    /**
     * Writes the throwable's trace, then the trace of each cause along the getCause chain, into
     * one string. If that fails, it logs the error and returns a fixed fallback text instead of
     * throwing.
     */
    public static String getStackTraceText(Throwable throwable) {
        try {
            StringWriter out = new StringWriter();
            PrintWriter printWriter = new PrintWriter(out);

            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }

            printWriter.close();
            return out.toString();
        } catch (Throwable e) {
            error("class WebLoger.java - method getAllStackInformation(Throwable) catch error "+ e);
            return "unknown: get stack information error";
        }
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
            // The pid is matched against every running process and the last match wins. No match,
            // or no ActivityManager, leaves the empty string.
            if (runningProcesses != null && runningProcesses.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                    if (process.pid == pid) {
                        processName = process.processName;
                    }
                }
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        boolean isMain;
        // A null process name counts as main. An empty name from a failed lookup does not equal
        // the package name, so it gives false. A process named after the package plus a colon
        // suffix is likewise not main.
        if (processName != null) {
            isMain = processName.equals(context.getPackageName());
        } else {
            isMain = true;
        }
        return isMain;
    }

}
