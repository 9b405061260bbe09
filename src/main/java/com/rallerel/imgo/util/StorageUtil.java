package com.rallerel.imgo.util;

import android.os.Environment;

/**
 * The state of the shared (external) storage.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** True when shared storage is mounted for reading and writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
