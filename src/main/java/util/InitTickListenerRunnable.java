package util;

import android.Manifest;
import android.os.Build;

/**
 * Permission names that depend on the platform version.
 */
public final class InitTickListenerRunnable {

    private InitTickListenerRunnable() {
    }

    /**
     * The permission that grants access to shared images: READ_MEDIA_IMAGES from Android 13 on,
     * WRITE_EXTERNAL_STORAGE before.
     */
    public static String getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
