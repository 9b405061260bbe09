/*
 * Static wrappers over android.util.Log, all gated by one shared on/off switch. Tags come from a
 * given string, a class's simple name, or an object's runtime class simple name. When disabled, no
 * call reaches Log, and infoFormatted does no formatting.
 */
package logutil;

import android.util.Log;

import java.util.Locale;

@SuppressWarnings("unused")
public class Logger2 {

    /**
     * Shared by all threads and not volatile, so a change made on one thread may not be seen at
     * once on another.
     */
    public static boolean enabled = true;

    public static void debugWithClass(Class<?> clazz, String message) {
        if (enabled) {
            Log.d(clazz.getSimpleName(), message);
        }
    }

    /**
     * The tag is the runtime class, so a subclass logs under its own name; a null object throws
     * only while logging is enabled.
     */
    public static void debugWithObject(Object object, String message) {
        if (enabled) {
            Log.d(object.getClass().getSimpleName(), message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if(enabled) {
            Log.e(tag, message);
        }
    }

    public static void errorWithObject(Object object, String message) {
        if (enabled) {
            Log.e(object.getClass().getSimpleName(), message);
        }
    }

    public static void verboseWithException(Object object, String message, Exception e) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message, e);
        }
    }

    public static void verboseWithThrowable(Object object, String message, Throwable t) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message, t);
        }
    }

    /**
     * A String argument picks this overload over the Object one, so the string itself becomes the
     * tag rather than "String".
     */
    public static void verboseWithException(String tag, String message, Exception e) {
        if (enabled) {
            Log.v(tag, message, e);
        }
    }

    public static void verboseWithThrowable(String tag, String message, Throwable t) {
        if (enabled) {
            Log.v(tag, message, t);
        }
    }

    public static void infoWithClass(Class<?> clazz, String message) {
        if (enabled) {
            Log.i(clazz.getSimpleName(), message);
        }
    }

    public static void infoWithObject(Object object, String message) {
        if(enabled) {
            Log.i(object.getClass().getSimpleName(), message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    /**
     * Locale.US fixes number formatting: "%.2f" with 1.5 gives "1.50" on any device. A message
     * with a format specifier and no matching argument throws.
     */
    public static void infoFormatted(String tag, String message, Object... args) {
        if (enabled) {
            Log.i(tag, String.format(Locale.US, message, args));
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void verboseWithObject(Object object, String message) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), message);
        }
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void warnWithObject(Object object, String message) {
        if (enabled) {
            Log.w(object.getClass().getSimpleName(), message);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

}
