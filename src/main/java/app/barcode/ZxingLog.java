/*
 * Static logger that sends messages to android.util.Log or System.out when output is switched on
 * and the message's severity passes a shared threshold. Each Log call gets a tag built from the
 * stack frame of whoever called the public method, so output names the class, method and line that
 * logged it. The enabled flag and threshold are plain public statics, so one setter call changes
 * logging for the whole process. The print methods skip tagging and write to standard output.
 */
package app.barcode;

import android.util.Log;

public class ZxingLog {
	
	/**
	 * Tags take the form "ZXing|Class.method(L:n)", for example "ZXing|ScanHit.buildRect(L:39)".
	 */
	public static final String TAG = "ZXing";
	public static final String NAME_SEPARATOR = ":";
	public static final String PIPE_SEPARATOR = "|";
	/**
	 * Mutable process-wide switch. When false, every method returns without output, whatever the
	 * level.
	 */
	public static boolean enabled = true;
	/**
	 * Threshold compared as level <= a method's severity. The default 1 lets everything through.
	 * At 5, only warn, error and wtf produce output.
	 */
	public static int level = 1;

	public static final int LEVEL_PRINT = 1;	// 只打印
	public static final int LEVEL_VERBOSE = 2;
	public static final int LEVEL_DEBUG = 3;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_WARN = 5;
	public static final int LEVEL_ERROR = 6;
	public static final int LEVEL_WTF = 7;

	/**
	 * Filled in order with the simple class name, the method name and the line number.
	 */
	public static final String FORMAT = "%s.%s" + "(L:%d)";

	public ZxingLog() {
		// Every member is static, so any attempt to create an instance fails here.
		throw new AssertionError();
	}

	public static void warn(String location, Throwable throwable) {
		// String.valueOf turns a null message into the text "null", so Log never receives a null
		// string.
		if (enabled && level <= LEVEL_WARN)
			Log.w(callerTag(), String.valueOf(location), throwable);
	}

	public static void warn(Throwable throwable) {
		if (enabled && level <= LEVEL_WARN)
			Log.w(callerTag(), getStackTraceString(throwable));
	}

	public static void wtf(String message) {
		if (enabled && level <= LEVEL_WTF)
			Log.wtf(callerTag(), String.valueOf(message));
	}

	public static void wtf(String message, Throwable throwable) {
		if (enabled && level <= LEVEL_WTF)
			Log.wtf(callerTag(), String.valueOf(message), throwable);
	}

	public static void wtf(Throwable throwable) {
		if (enabled && level <= LEVEL_WTF)
			Log.wtf(callerTag(), getStackTraceString(throwable));
	}

	public static void debug(String message) {
		if (enabled && level <= LEVEL_DEBUG)
			Log.d(callerTag(), String.valueOf(message));
	}

	public static void debug(String message, Throwable throwable) {
		if (enabled && level <= LEVEL_DEBUG)
			Log.d(callerTag(), String.valueOf(message), throwable);
	}

	public static void debug(Throwable throwable) {
		if (enabled && level <= LEVEL_DEBUG)
			Log.d(callerTag(), getStackTraceString(throwable));
	}

	public static void error(String message) {
		if (enabled && level <= LEVEL_ERROR)
			Log.e(callerTag(), String.valueOf(message));
	}

	public static void error(String errorDescription, Throwable throwable) {
		if (enabled && level <= LEVEL_ERROR)
			Log.e(callerTag(), String.valueOf(errorDescription), throwable);
	}

	public static void error(Throwable throwable) {
		if (enabled && level <= LEVEL_ERROR)
			Log.e(callerTag(), getStackTraceString(throwable));
	}

	public static String formatElement(StackTraceElement stackTraceElement) {
		String element = stackTraceElement.getClassName();
		// If the class name has no dot, lastIndexOf gives -1, so +1 is 0 and the whole name is
		// kept. A nested class keeps its Outer$Inner form.
		return TAG + PIPE_SEPARATOR + String.format(FORMAT, element.substring(element.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());
	}

	public static String callerTag() {
		// Index 5 counts back past the VM frames of getStackTrace, then getStackElement, this
		// method and the public log method, reaching that method's caller. Calling this method
		// directly, or through an extra wrapper, changes the depth and reports the wrong frame.
		return formatElement(getStackElement(5));
	}

	public static int getLevel() {
		return level;
	}

	public static StackTraceElement getStackElement(int index) {
		return Thread.currentThread().getStackTrace()[index];
	}

	public static String getStackTraceString(Throwable throwable) {
		return android.util.Log.getStackTraceString(throwable);
	}

	public static void info(String result) {
		if (enabled && level <= LEVEL_INFO)
			Log.i(callerTag(), String.valueOf(result));
	}

	public static void info(String result, Throwable throwable) {
		if (enabled && level <= LEVEL_INFO)
			Log.i(callerTag(), String.valueOf(result), throwable);
	}

	public static void info(Throwable throwable) {
		if (enabled && level <= LEVEL_INFO)
			Log.i(callerTag(), getStackTraceString(throwable));
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void print(Object object) {
		// Print methods are gated at the lowest severity, so any level above 1 silences them while
		// Log output continues.
		if (enabled && level <= LEVEL_PRINT)
			System.out.print(object);
	}

	public static void print(String string) {
		if (enabled && level <= LEVEL_PRINT)
			System.out.print(string);
	}

	public static void printf(String string) {
		// The string is used as the format itself, with no arguments, so any % sequence in it is
		// read by the formatter.
		if (enabled && level <= LEVEL_PRINT)
			System.out.printf(string);
	}

	public static void println(Object object) {
		if (enabled && level <= LEVEL_PRINT)
			System.out.println(object);
	}

	public static void println(String string) {
		if (enabled && level <= LEVEL_PRINT)
			System.out.println(string);
	}

	public static void setLevel(int level) {
        // The value is not range-checked. A level above 7 silences every method, and one at 0 or
        // below behaves like 1.
        ZxingLog.level = level;
    }

	public static void setEnabled(boolean enable) {
        ZxingLog.enabled = enable;
    }

	public static void verbose(String message) {
		if (enabled && level <= LEVEL_VERBOSE)
			Log.v(callerTag(), String.valueOf(message));
	}

	public static void verbose(String description, Throwable throwable) {
		if (enabled && level <= LEVEL_VERBOSE)
			Log.v(callerTag(), String.valueOf(description), throwable);
	}

	public static void verbose(Throwable throwable) {
		if (enabled && level <= LEVEL_VERBOSE)
			Log.v(callerTag(), getStackTraceString(throwable));
	}

	public static void warn(String message) {
		if (enabled && level <= LEVEL_WARN)
			Log.w(callerTag(), String.valueOf(message));
	}

}
