/*
 * Thin static wrappers over FileUtil for existence checks, directory creation and the app cache
 * directory, plus a helper that takes the last path segment of a URL as a file name.
 */
package com.cyvenor.live.tools.toolkit.utils;

import android.content.Context;

import app.util7.FileUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;

public class FileUtils {

    @WithTryCatchRuntime
    public static boolean isFileExist(final String path) {
        return FileUtil.isFileExists(path);
    }

    @WithTryCatchRuntime
    public static boolean isFileExist(final Context context, final String fileName) {
        // fileName is resolved under the app's internal files directory, so it is a name relative
        // to getFilesDir, not an absolute path.
        return FileUtils.isFileExist(context.getFilesDir().getAbsolutePath() + "/" + fileName);
    }

    @WithTryCatchRuntime
    public static String getFileNameFromUrl(final String url, final String fallbackName) {
        // Anything NetworkUtils does not accept as a URL yields an empty string, not fallbackName.
        if (!NetworkUtils.isUrl(url)) {
            return "";
        }
        String fileName = "";
        if (NetworkUtils.isUrl(url)) {
            fileName = url.substring(url.lastIndexOf('/') + 1);
            if (fileName.length() == 0) {
                fileName = fallbackName;
            }
        }
        return fileName;
    }

    @WithTryCatchRuntime
    public static boolean createPaths(final String filePath) {
        return FileUtil.createDirs(new File(filePath));
    }

    @WithTryCatchRuntime
    public static File getAppCacheFile(Context ctx) {
        return FileUtil.getDiskCacheDir(ctx);
    }

}
