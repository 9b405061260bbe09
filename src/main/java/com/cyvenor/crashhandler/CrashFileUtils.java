/*
 * Persists crash reports in two places. recordCrash turns a throwable into stack-trace text, wraps
 * it in CrashData, stores that text in preferences under a time-derived key and writes it as a log
 * file in a fixed external directory. Each write then prunes the directory to the newest few .log
 * files, and getLastStorageCrashLog reads back the newest one if it is recent enough. Both use the
 * .log filter and a comparator that orders files oldest first.
 */
package com.cyvenor.crashhandler;

import android.Manifest;
import android.os.Environment;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.crashhandler.data.CrashData;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * 崩溃信息导出文件
 */
public class CrashFileUtils {

    private static final String TAG = "CrashUtils";

    /**
     * The trailing slash matters: file paths are built by plain string concatenation with the log
     * name.
     */
    public static final String CRASH_DIR = "/sdcard/crash/";

    /**
     * The log just written counts toward this limit, so after a write only the three most recently
     * modified .log files remain.
     */
    private static final int MAX_KEPT_FILES = 3;

    /**
     * Sorts ascending by modification time, with ties returning 0, so index 0 is the oldest file
     * and the last index the newest; pruning and reading both rely on this direction.
     */
    private static Comparator<File> FILE_TIME_COMPARATOR = new Comparator<File>() {

        @Override
        public int compare(File lhs, File rhs) {
            return compareByLastModified(lhs, rhs);
        }

        public int compareByLastModified(File lhs, File rhs) {
            if (lhs.lastModified() > rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() < rhs.lastModified()) {
                return -1;
            }
            return 0;
        }
    };

    public static void recordCrash(String type, Throwable throwable, String extraMessage) {
        String stackString = getStackTraceString(throwable);
        // A null throwable yields an empty string here, so nothing is stored or written for it.
        if (UrlUtils.isEmpty((CharSequence) stackString)) {
            return;
        }
        // Keeps only the low nine digits of the millisecond clock, e.g. 5000001234 % 1000000000
        // gives key "1234". The key therefore repeats after about 11.6 days, and two records in
        // the same millisecond share one key.
        String cTime = String.valueOf(System.currentTimeMillis() % 1000000000);
        PreferenceHelper.putStringApply("pref_key_rdc", "");
        PreferenceHelper.putStringApply("pref_key_rch", "");
        CrashData crashData = new CrashData(type, "", stackString, extraMessage);
        PreferenceHelper.putErrorApply(cTime, crashData.toString());
        writeCrashFile(crashData.toString());
    }

    @Deprecated
    public static void recordCrashLegacy(Throwable throwable, String extraMessage) {
        String stackString = getStackTraceString(throwable);
        if (UrlUtils.isEmpty((CharSequence) stackString)) {
            return;
        }
        String cTime = String.valueOf(System.currentTimeMillis() % 1000000000);
        PreferenceHelper.putStringCommit("pref_key_rdc", "");
        PreferenceHelper.putStringCommit("pref_key_rch", "");
        CrashData crashData = new CrashData("0", "", stackString, extraMessage);
        PreferenceHelper.putErrorCommit(cTime, crashData.toString());
        writeCrashFile(crashData.toString());
    }

    private static String getStackTraceString(Throwable tr) {
        if (tr != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            return sw.toString();
        } else {
            return "";
        }
    }

    /**
     * 将崩溃信息导出到崩溃文件
     */
    public static void writeCrashFile(String crashInfo) {
        try {
            String time = String.valueOf(System.currentTimeMillis());
            String formatedTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            // The millisecond suffix keeps names distinct when two crashes fall in the same
            // second, and the .log ending lets the filter pick the file up for pruning and
            // reading.
            String crashLogFileName = "MGCrash-" + formatedTime + "-" + time + ".log";
            // Without mounted external storage or the write permission, the method returns having
            // written nothing and without logging.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && PermissionUtils.hasPermission(AppContextHolder.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                File crashDir = new File(CRASH_DIR);
                if (!crashDir.exists()) {
                    crashDir.mkdirs();
                }

                FileOutputStream outputStream = new FileOutputStream(CRASH_DIR + crashLogFileName);
                try {
                    outputStream.write(crashInfo.getBytes());
                } finally {
                    outputStream.close();
                }
                if (crashDir.isDirectory() && crashDir.listFiles().length > 0) {
                    File[] files = crashDir.listFiles(new CrashLogFileFilter());
                    Arrays.sort(files, FILE_TIME_COMPARATOR);
                    // With five .log files after the write, the bound is 5 - 3 = 2, so indices 0
                    // and 1, the two oldest, are deleted. With three or fewer files the bound is
                    // zero or negative and nothing is removed.
                    for (int i = 0; i < files.length - MAX_KEPT_FILES; i++) {
                        FileUtil.deleteFile(files[i]);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.verboseWithException(TAG, "Error occured while writing external crash file.", e);
        }
    }

    /**
     * 获取上次保存的崩溃文件数据
     */
    public static String getLastStorageCrashLog() {
        try {
            File crashDir = new File(CRASH_DIR);
            if (crashDir.isDirectory()
                    && PermissionUtils.hasPermission(AppContextHolder.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                File[] files = crashDir.listFiles(new CrashLogFileFilter());
                if (files != null && files.length > 0) {
                    Arrays.sort(files, FILE_TIME_COMPARATOR);
                    File latestFile = files[files.length - 1];
                    long timeSpent = System.currentTimeMillis() - latestFile.lastModified();
                    // The limit is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int.
                    // An older or unreadable newest file gives null, as do a missing directory, no
                    // read permission or any exception.
                    if (latestFile.canRead() && (timeSpent < (1000 * 60 * 60 * 24 * 3))) // most 3 days.
                    {
                        StringBuilder logBuilder = FileUtil.readFile(latestFile.getAbsolutePath(), "UTF-8");
                        return logBuilder.toString();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Error occured calling getLastStorgeCrashLog, message is " + e.getMessage());
        }
        return null;
    }

    /**
     * 清除崩溃日志
     */
    public static void clearCrashDir() {
        FileUtil.deleteDir(CRASH_DIR);
    }

    /**
     * Matches only on the case-sensitive .log suffix of the name, so a directory with that suffix
     * would also be accepted.
     */
    public static class CrashLogFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            if (pathname.getName().endsWith(".log")) {
                return true;
            }
            return false;
        }
    }
}
