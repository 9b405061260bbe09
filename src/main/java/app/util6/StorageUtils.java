package app.util6;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The root directory of the ad resources: the app's external files directory while external
 * storage is mounted, else its internal files directory. Callers append their own sub-paths.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getStorageDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getStorageRoot(Context context) {
        return getStorageDir(context);
    }

    public static String getStoragePath(Context context) {
        return getStorageDir(context);
    }

    public static String getRootPath(Context context) {
        return getStorageDir(context);
    }

    /** Free bytes on the volume holding {@code path}. */
    public static long getAvailableSize(String path) {
        return StorageUtils2.getAvailableBytes(path);
    }
}
