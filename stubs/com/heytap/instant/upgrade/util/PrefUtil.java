/*
 * Stand-in for com.heytap.instant.upgrade.util.PrefUtil (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upgrade's saved state: what to download (the new APK's or a patch's URL and MD5, written
 * by the upgrade check) and how far the download got, so that it can resume. Numbers are kept as
 * text; an absent number reads as "0" and an absent URL or MD5 as "".
 */
public class PrefUtil {

    private static final String PREFS = "upgrade_sdk";

    private static final String KEY_NEW_DOWNLOAD_URL = "new_download_url";
    private static final String KEY_FILE_MD5 = "file_md5";
    private static final String KEY_PATCH_FILE_URL = "patch_file_url";
    private static final String KEY_PATCH_FILE_MD5 = "patch_file_md5";
    private static final String KEY_DOWNLOAD_STATUS = "download_status";
    private static final String KEY_DOWNLOAD_SIZE = "download_size";
    private static final String KEY_DOWNLOAD_FILE_SIZE = "download_file_size";
    private static final String KEY_DOWNLOAD_PROGRESS = "download_progress";

    private PrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getNewDownloadUrl(Context context) {
        return get(context, KEY_NEW_DOWNLOAD_URL, "");
    }

    public static String getFileMD5(Context context) {
        return get(context, KEY_FILE_MD5, "");
    }

    public static String getPatchFileUrl(Context context) {
        return get(context, KEY_PATCH_FILE_URL, "");
    }

    public static String getPatchFileMD5(Context context) {
        return get(context, KEY_PATCH_FILE_MD5, "");
    }

    public static String getDownloadStatus(Context context) {
        return get(context, KEY_DOWNLOAD_STATUS, "0");
    }

    public static void setDownloadStatus(Context context, String status) {
        set(context, KEY_DOWNLOAD_STATUS, status);
    }

    public static void removeDownloadStatus(Context context) {
        remove(context, KEY_DOWNLOAD_STATUS);
    }

    public static String getDownloadSize(Context context) {
        return get(context, KEY_DOWNLOAD_SIZE, "0");
    }

    public static void setDownloadSize(Context context, String size) {
        set(context, KEY_DOWNLOAD_SIZE, size);
    }

    public static String getDownloadFileSize(Context context) {
        return get(context, KEY_DOWNLOAD_FILE_SIZE, "0");
    }

    public static void setDownloadFileSize(Context context, String size) {
        set(context, KEY_DOWNLOAD_FILE_SIZE, size);
    }

    public static void removeDownloadFileSize(Context context) {
        remove(context, KEY_DOWNLOAD_FILE_SIZE);
    }

    public static String getDownloadProgress(Context context) {
        return get(context, KEY_DOWNLOAD_PROGRESS, "0");
    }

    public static void setDownloadProgress(Context context, String progress) {
        set(context, KEY_DOWNLOAD_PROGRESS, progress);
    }

    public static void removeDownloadProgress(Context context) {
        remove(context, KEY_DOWNLOAD_PROGRESS);
    }
}
