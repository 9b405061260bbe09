package app.util6;

import android.text.TextUtils;

import java.io.File;

/**
 * Directory helper of the ad SDK's file caches.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Creates the directory and its parents when missing; true when it exists afterwards.
     */
    public static boolean prepareDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
