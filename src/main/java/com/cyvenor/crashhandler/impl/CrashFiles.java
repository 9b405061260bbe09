/*
 * Builds report directories under the app's external files directory, and zips or copies crash log
 * files there. createReportDir gives either a path ending in a separator or an empty string.
 * zipFile relies on that trailing separator when it appends the zip name. CrashInitializer and
 * CrashSender use these paths for xCrash setup and for uploads.
 */
package com.cyvenor.crashhandler.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.ObjectUtil;
import com.rallerel.imgo.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * the helper of the crash directory
 */
class CrashFiles {

    /**
     * Subdirectory names passed to createReportDir: one holds zipped logs for upload, the other is
     * xCrash's log directory when report printing is on.
     */
    static String zipDir = "tbzips";
    static String tombstoneDir = "tombstones";

    /**
     * Returns an empty string when the name is empty, storage is unavailable, there is no external
     * files directory, or the directory can't be made. Callers treat an empty result as no
     * directory.
     */
    static String createReportDir(@NonNull Context context, @NonNull String dirName) {
        String path = "";
        if (!TextUtils.isEmpty(dirName) && isStorageAvailable()) {
            File dirBase = context.getExternalFilesDir(null);
            if (dirBase != null) {
                path = dirBase.getPath() + File.separator + dirName + File.separator;
                if (!isDirReady(path)) {
                    path = "";
                }
            }
        }
        return path;
    }

    static File zipFile(File file, String dirPath) {
        File zipFile = null;
        if (!ObjectUtil.isNull(file) && !TextUtils.isEmpty(file.getName()) && !TextUtils.isEmpty(dirPath)) {
            // With file a.log and model M, the archive is named a.log_M.zip inside dirPath.
            String zipName = String.format("%1$s_%2$s.zip", file.getName(), DeviceInfo.getModel());
            zipFile = new File(dirPath + zipName);
            FileUtil.prepareFile(zipFile);
            ZipUtil.zip(file, zipFile, zipFile.getName());
        }
        return zipFile;
    }

    private static boolean isStorageAvailable() {
        // True when external storage is mounted, or when it is not removable even if it is not
        // reported as mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }

    private static boolean isDirReady(String dir) {
        File dirFile = new File(dir);
        if (dirFile.exists() && dirFile.isDirectory()) {
            return true;
        }
        return FileUtil.makeDirs(dirFile);
    }

    static void copyFile(File from, File to) throws IOException {
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(from).getChannel();
            out = new FileOutputStream(to).getChannel();
            // Asks for the source's size as measured now, written from position 0 of the target.
            out.transferFrom(in, 0, in.size());
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
