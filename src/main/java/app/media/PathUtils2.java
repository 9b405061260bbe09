/*
 * Helpers that decide whether a source string points to a local file, and that check such a file
 * exists and is not a directory.
 */
package app.media;

import android.text.TextUtils;

import java.io.File;
import java.net.URL;
import java.util.Locale;

public class PathUtils2 {
    public static final int INVALID = -1;
    public static final int VALID = 0;

    /**
     * A non-local source returns 0 without touching the file system. A local path returns -1 if it
     * is missing, is a directory, or throws. For example, "file:/sdcard/a.mp4" becomes
     * "/sdcard/a.mp4" and is then checked.
     */
    public static int validateLocalFile(String uriString) {
        try {
            if (isLocalPath(uriString)) {
                // The match ignores the case of the path, so "FILE:/a" also becomes "/a".
                String path = stripPrefix(stripPrefix(uriString, "file:"), "file");
                File file = new File(path);
                if (!file.exists()) {
                    return -1;
                }
                if (file.isDirectory()) {
                    return -1;
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean isLocalPath(String vastSource) {
        if (TextUtils.isEmpty(vastSource)) {
            return false;
        }
        try {
            // A string starting with "/" or with "file" in any case counts as local at once.
            // Anything else is parsed as a URL and counts as local only for a file protocol, and a
            // string that cannot be parsed gives false.
            if (!vastSource.startsWith("/") && !vastSource.toLowerCase(Locale.US).startsWith("file")) {
                String protocol = new URL(vastSource).getProtocol();
                if (protocol == null || protocol.toLowerCase(Locale.US).startsWith("file")) {
                    return true;
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String stripPrefix(String path, String prefix) {
        // A null path, a null prefix or a blank prefix returns the path unchanged.
        if (path == null || prefix == null || "".equals(prefix.trim())) {
            return path;
        }
        // The prefix is compared against the lowercased path, so only a lowercase prefix can
        // match.
        if (path.toLowerCase(Locale.US).startsWith(prefix)) {
            try {
                return path.substring(prefix.length());
            } catch (Exception e) {
                //ignore
            }
        }
        return path;
    }
}
