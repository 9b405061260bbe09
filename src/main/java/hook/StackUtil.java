/*
 * Dumps the current thread's stack trace as one newline-separated string and chooses where it goes
 * based on a global mode flag. When DeviceFactory reports that interception is active, the trace
 * is logged as an error through LogController; otherwise it goes out as an info line through
 * Logger2.
 */
package hook;

import app.log4.LogController;
import app.util7.DeviceFactory;
import app.util7.Logger2;

public class StackUtil {
    public static final String TAG = "StackUtil";

    /**
     * Any exception during capture or logging is swallowed, so the wrappers that call this never
     * fail because of this diagnostic step.
     */
    public static void logStackTrace2() {
        try {
            // The captured frames include getStackTrace and logStackTrace2 themselves, ahead of
            // the wrapper and the code that called it.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StringBuilder buffer = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement != null) {
                    buffer.append(stackTraceElement.toString() + "\n");
                }
            }
            if (DeviceFactory.getInstance().isIntercepting()) {
                LogController.logError("0", TAG, "logStackTrace() warning : " + buffer.toString());
            } else{
                Logger2.info(TAG, "logStackTrace() " + buffer.toString());
            }
        } catch (Exception e) {
        }
    }
}
