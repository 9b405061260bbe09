/*
 * Stand-in for com.heytap.instant.upgrade.util.Util (a vendor app-upgrade SDK that no registry serves; part of it is in the tree).
 */
package com.heytap.instant.upgrade.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Where the upgrade's files go, and the MD5 check of a downloaded file. */
public class Util {

    private static final String DOWNLOAD_DIR = "upgrade";
    private static final String APK_NAME = "upgrade.apk";
    private static final String PATCH_NAME = "upgrade.patch";
    private static final String PATCHED_APK_NAME = "upgrade_patched.apk";

    private Util() {
    }

    /** The folder that downloads go to, in the app's files folder. */
    public static String getDownloadDir(Context context) {
        return new File(context.getFilesDir(), DOWNLOAD_DIR).getPath();
    }

    /** Where the new APK is downloaded to. */
    public static String getDownloadPath(Context context) {
        return new File(getDownloadDir(context), APK_NAME).getPath();
    }

    /** Where a patch is downloaded to. */
    public static String getPatchFileDownloadPath(Context context) {
        return new File(getDownloadDir(context), PATCH_NAME).getPath();
    }

    /** Where the APK built from the installed one and a patch goes. */
    public static String getNewApkFilePath(Context context) {
        return new File(getDownloadDir(context), PATCHED_APK_NAME).getPath();
    }

    /** Whether the upgrade is a patch rather than a whole APK: a patch URL was given. */
    public static boolean isDownloadPatchFile(Context context) {
        return !TextUtils.isEmpty(PrefUtil.getPatchFileUrl(context));
    }

    /** The MD5 of a file as lower-case hex, or null when it can't be read. */
    public static String getMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
