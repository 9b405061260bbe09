/*
 * Decides whether a media path can be used. A path judged local (starting with a slash, starting
 * with file, or a URL whose protocol is file) has its file prefix removed and passes only if it
 * names an existing file that is not a directory. A path not judged local is not checked on disk
 * and passes. Any exception gives STATUS_INVALID.
 */
package com.rallerel.player.utils;

import android.text.TextUtils;

import java.io.File;
import java.net.URL;
import java.util.Locale;

/**
 * 本地文件检查类
 *
 */
public class LocalFileUtil {
    private final static int STATUS_INVALID = -1;
    public final static int STATUS_OK = 0;
    public final static int STATUS_2 = 2;
    public final static int STATUS_3 = 3;
    public final static int STATUS_4 = 4;

    private static boolean isLocalPath(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        boolean local = false;
        try {
            if (data.startsWith("/") || data.toLowerCase(Locale.US).startsWith("file")) {
                local = true;
            } else {
                // A string with no scheme, such as a bare relative name, makes URL throw. The
                // catch below leaves it non-local.
                URL url = new URL(data);
                String protocol = url.getProtocol();
                if (protocol == null || protocol.toLowerCase(Locale.US).startsWith("file")) {
                    local = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return local;
    }
    /**
     * @param path 待处理的路径，为空时直接返回
     * @param without 需要去除的前缀，比如 file:
     * @return 去除前缀后的路径
     */
    private static String stripPrefix(String path, String without) {
        if (path == null || without == null || "".equals(without.trim())) {
            return path;
        }
        String data = path;
        // Only the path is lower-cased, not without, so without must be given in lower case to
        // match.
        if (path.toLowerCase(Locale.US).startsWith(without)) {
            try {
                data = data.substring(without.length());
            } catch (Exception e) {
            }
        }
        return data;
    }

    public static int checkLocalFile(String path) {
        int result = STATUS_INVALID;
        try {
            if (isLocalPath(path)) {
                // For example, file:/sdcard/a.mp4 becomes /sdcard/a.mp4. The second call removes a
                // bare file prefix that has no colon after it.
                String temp = stripPrefix(path, "file:");
                temp = stripPrefix(temp, "file");
                File file = new File(temp);
                // Both a missing path and a directory return STATUS_INVALID.
                if (!file.exists()) {
                    return result;
                } else if (file.isDirectory()) {
                    return result;

                }
            }
            result = STATUS_OK;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
