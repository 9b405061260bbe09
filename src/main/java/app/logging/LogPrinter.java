package app.logging;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log.LogConstants;

/**
 * Prints log lines to logcat and, once {@link #init} has run, appends them to a daily file in
 * the log storage directory (LogConstants.logDir + {@link #getStorageSubDir()}), which the log
 * upload packs into its zip. The int first argument of print/log/println is an android.util.Log
 * priority; values below VERBOSE (0, -1) mean INFO.
 */
public final class LogPrinter {

    public static final String STORAGE_SUB_DIR = "/logan";

    private static final Object LOCK = new Object();
    private static volatile boolean enabled;
    private static File storageDir;
    private static BufferedWriter writer;
    private static String writerDay;

    private LogPrinter() {
    }

    /** Opens the log storage directory; logging to the file starts here. */
    public static void init(Context context) {
        String base = LogConstants.logDir;
        if (base == null) {
            base = context.getFilesDir().getAbsolutePath() + "/log";
        }
        File dir = new File(base + STORAGE_SUB_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("LogPrinter", "cannot create " + dir);
            return;
        }
        synchronized (LOCK) {
            storageDir = dir;
            enabled = true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** The storage directory below the log directory. */
    public static String getStorageSubDir() {
        return STORAGE_SUB_DIR;
    }

    public static void print(int priority, String tag, String message) {
        int p = priority < Log.VERBOSE ? Log.INFO : priority;
        Log.println(p, String.valueOf(tag), String.valueOf(message));
        if (enabled) {
            write(p, tag, message);
        }
    }

    public static void log(int priority, String tag, String message) {
        print(priority, tag, message);
    }

    public static void println(int priority, String tag, String message) {
        print(priority, tag, message);
    }

    /** The level is the caller's module level; the line is printed at DEBUG. */
    public static void debug(int level, String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void info(int level, String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void error(int level, String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    /** Writes buffered lines to the file. */
    public static void flush() {
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    closeWriter();
                }
            }
        }
    }

    private static void write(int priority, String tag, String message) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        synchronized (LOCK) {
            if (storageDir == null) {
                return;
            }
            try {
                if (writer == null || !day.equals(writerDay)) {
                    closeWriter();
                    writer = new BufferedWriter(new FileWriter(new File(storageDir, "log_" + day + ".txt"), true));
                    writerDay = day;
                }
                writer.write(time + " " + "VVDIWEA".charAt(Math.min(priority, Log.ASSERT) - 1) + "/" + tag + ": " + message);
                writer.newLine();
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // already unusable
            }
            writer = null;
        }
    }
}
