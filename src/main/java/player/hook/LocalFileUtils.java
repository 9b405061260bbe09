/*
 * Decides whether a media URL or path can be used. checkLocalFile relies on isLocalPath to tell
 * local strings from others. Local ones have "file:" and then "file" stripped via stripPrefix and
 * must name an existing file that is not a directory. Every non-local string is accepted as
 * STATUS_OK.
 */
package player.hook;

import android.text.TextUtils;

import java.io.File;
import java.net.URL;
import java.util.Locale;

public class LocalFileUtils {

    public static int checkLocalFile(String url) {

        // Stays STATUS_INVALID if any step throws.
        int result = STATUS_INVALID;

        try {
            if (isLocalPath(url)) {

                url = stripPrefix(stripPrefix(url, "file:"), "file");

                File file = new File(url);
                if (!file.exists()) {

                    result = STATUS_INVALID;

                } else if (file.isDirectory()) {

                    result = STATUS_INVALID;

                } else {

                    result = STATUS_OK;
                }
            } else {

                result = STATUS_OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * check url of path is local file
     */
    public static boolean isLocalPath(String url) {

        boolean result = false;

        if (TextUtils.isEmpty(url)) {

            result = false;

        } else {

            try {

                // A leading "/" or a "file" prefix in any case counts as local without parsing;
                // other strings go through java.net.URL.
                if (url.startsWith("/") || url.toLowerCase(Locale.US).startsWith("file")) {

                    result = true;

                } else {

                    URL u = new URL(url);
                    String protocol = u.getProtocol();

                    if (protocol == null || protocol.toLowerCase(Locale.US).startsWith("file")) {

                        result = true;

                    } else {

                        result = false;
                    }
                }

            } catch (Exception e) {

                // Strings URL cannot parse, such as a bare relative name or an unknown scheme,
                // count as not local, which checkLocalFile then reports as STATUS_OK.
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    /**
     * 去除前缀，注意：值为null和大小写均可接受
     */
    public static String stripPrefix(String result, String prefix) {
        if (result != null && prefix != null && !"".equals(prefix.trim())) {
            // Only the input is lowercased, so the prefix must be given in lowercase to match; a
            // null input or a null or blank prefix returns the input unchanged.
            if (result.toLowerCase(Locale.US).startsWith(prefix)) {

                try {

                    result = result.substring(prefix.length());

                } catch (Exception e) {
                    // Ignore.
                }
            }
        }

        return result;
    }

    /*
    * STATUS_OK 正常状态
    * STATUS_INVALID 链接无效
    * STATUS_REMOTE 远端
    * STATUS_UNKNOWN 未知
    * STATUS_UNSUPPORTED 不支持
    * */
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_REMOTE = 2;
    public static final int STATUS_UNKNOWN = 3;
    public static final int STATUS_UNSUPPORTED = 4;

}
