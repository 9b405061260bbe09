package app.util7;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

import app.util6.StorageUtils2;

/**
 * Storage state, free space and size formatting; {@link StorageUtils2} does the work.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The app's cache directory, external when mounted; never null. */
    public static File getCacheDir(Context context) {
        return StorageUtils2.getCacheDir(context);
    }

    public static boolean isExternalMounted() {
        return StorageUtils2.isExternalStorageMounted();
    }

    /** Like isExternalMounted, false instead of an exception when the state cannot be read. */
    public static boolean isExternalMountedSafe() {
        try {
            return StorageUtils2.isExternalStorageMounted();
        } catch (Exception e) {
            return false;
        }
    }

    /** "0B", "512.00B", "1.50KB" ... as StorageUtils2 formats it. */
    public static String formatSize(long size) {
        return StorageUtils2.formatSize(size);
    }

    /** The size in the largest unit that keeps it at least 1, with two decimals, in {@code locale}. */
    public static String formatSizeLocale(long size, Locale locale) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(0, size);
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(locale, "%.2f%s", value, units[unit]);
    }

    /** Free bytes on the shared external storage. */
    public static long getExternalAvailableSize() {
        return StorageUtils2.getAvailableBytes(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** Free bytes on the data partition where the app is installed. */
    public static long getDataAvailableSize() {
        return StorageUtils2.getAvailableBytes(Environment.getDataDirectory().getAbsolutePath());
    }
}
