/*
 * Static helpers for the P2P wrapper: byteArrayToString decodes native byte results as UTF-8 and
 * falls back to an empty string on null or a decoding failure. printTag builds a bracketed log
 * line and sends it to DownloadLog, to Logger2, or to both, depending on a numeric level.
 */
package com.cyvenor.downloader.p2p.mg;

import android.content.Context;
import android.text.TextUtils;

import hook.ImgoContextManager;

import java.io.File;

import app.util7.Logger2;

import app.download6.DownloadLog;

public class Utils {
    private static final String TAG = "DownloadSDK_10.1.6_1_oversea";

    public static String byteArrayToString(byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        String str = "";
        try {
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static File getExternalCacheDirectory(Context context) {
        ImgoContextManager.getExternalCacheDir2();
        return context.getExternalCacheDir();
    }

    public static void printTag(String str, int i, String str2, String str3) {
        try {
            // With an empty third argument, ("A", 4, "", "x") gives "[A]x"; with "B" it gives
            // "[B][A]x".
            String format = TextUtils.isEmpty(str2) ? String.format("[%s]%s", str, str3) : String.format("[%s][%s]%s", str2, str, str3);
            // Level 3 goes only to Logger2.debug; level 6 goes to DownloadLog and to
            // Logger2.error; every other level goes only to DownloadLog.
            if (i != 3) {
                if (i == 4) {
                    DownloadLog.logInfo(format);
                } else if (i != 5) {
                    if (i != 6) {
                        DownloadLog.logInfo(format);
                    } else {
                        DownloadLog.logInfo(format);
                        Logger2.error(TAG, format);
                    }
                } else {
                    DownloadLog.logInfo(format);
                }
                return;
            }
            Logger2.debug(TAG, format);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
