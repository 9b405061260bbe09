/*
 * Builds a File for the given name inside the app's cache directory; it only forms the path and
 * neither creates nor checks the file.
 */
package com.cyvenor.imagelib;

import android.content.Context;

import java.io.File;

public class CacheFiles {

    // 获取缓存到本地的文件句柄
    public static File getCacheFile(final Context context, String uniqueName) {
        String diskCachePath = context.getCacheDir().getPath();
        return new File(diskCachePath + File.separator + uniqueName);
    }
}
