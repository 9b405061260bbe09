/*
 * String helpers for URLs: building and editing query parameters, reading the host, scheme,
 * extension and last path segment, escaping characters, and turning plain paths into file URLs.
 * setParam and removeParam first detach the #fragment with splitFragment. They then edit the rest
 * with plain index searches for ?name= or &name=, and re-attach the fragment at the end. Names
 * passed to joinFirstParam and appendParam already carry their trailing equals sign, as setParam
 * builds them. These parameter helpers treat values as raw text and neither encode nor decode
 * them.
 */
package app.util7;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;
import java.util.Locale;
import java.util.Map;

/**
 * URL 工具类
 */
public class UrlUtils {
    /**
     * Default that getScheme returns when a URL has no scheme, which makes isLocalFile treat
     * scheme-less paths as local.
     */
    public static final String SCHEME_FILE = "file";

    @NonNull
    public static String joinFirstParam(@NonNull String url, String paramName, String paramValue) {
        return url + "?" + paramName + paramValue;
    }

    /**
     * Adds '&' unless url already ends with '&' or '?'. With name a= and value 2, h?x=1 becomes
     * h?x=1&a=2, while h? becomes h?a=2.
     */
    @NonNull
    public static String appendParam(@NonNull String url, String paramName, String paramValue) {
        StringBuilder sb = new StringBuilder(url);
        if (!url.endsWith("&") && !url.endsWith("?")) {
            sb.append('&');
        }
        sb.append(paramName).append(paramValue);
        return sb.toString();
    }

    /**
     * 转换为 file:// 开头，如果已经是就忽略
     */
    public static String toFileUrl(String fileUrl) {
        if (fileUrl != null && !isFileUrl(fileUrl)) {
            fileUrl = "file://" + fileUrl;
        }
        return fileUrl;
    }

    /**
     * Returns a new array with each entry passed through toFileUrl; a null or empty array is
     * returned itself.
     */
    public static String[] toFileUrls(String[] fileUrls) {
        if (fileUrls != null && fileUrls.length > 0) {
            String[] fileUrlsNew = new String[fileUrls.length];
            int index = 0;
            for (String fileUrl : fileUrls) {
                fileUrlsNew[index++] = toFileUrl(fileUrl);
            }
            return fileUrlsNew;
        }
        return fileUrls;
    }

    @NonNull
    public static String setParam(@NonNull String oldUrl, String paramName, String paramValue) {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }
        String[] outName = new String[1];
        oldUrl = splitFragment(oldUrl, outName);
        final String keyEqualExp = paramName + "=";
        // Firstly finds the index of '?' to represent the query part of URL.
        int startSearchIndex = oldUrl.indexOf('?');

        // If there isn't the query part, just appends the key value pair.
        if (startSearchIndex < 0) {
            return joinFirstParam(oldUrl, keyEqualExp, paramValue) + outName[0];
        }

        // Otherwise secondly finds the keyEqualExp, for example, "key=value".
        int foundIndex = oldUrl.indexOf("&" + keyEqualExp, startSearchIndex);
        // The & form is tried first; the ? form matches only when the name is the first parameter.
        if (foundIndex == -1) {
            foundIndex = oldUrl.indexOf("?" + keyEqualExp, startSearchIndex);
        }

        if (foundIndex != -1) {
            // Thirdly replaces the old value.
            int focus = foundIndex + 1 + keyEqualExp.length();
            String newUrl = replaceParamValue(oldUrl, paramValue, focus);
            return newUrl + outName[0];
        }

        // At late now based on the above conditions, we should append the value.
        return appendParam(oldUrl, keyEqualExp, paramValue) + outName[0];
    }

    /**
     * Applies setParam for each entry in the map's iteration order, so later entries see earlier
     * edits. A null or empty map returns url unchanged.
     */
    public static String setParams(String url, @Nullable Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url = setParam(url, entry.getKey(), entry.getValue());
            }
        }
        return url;
    }

    /**
     * Percent-escapes every character above '~' and a fixed set of ASCII characters. Other
     * characters, including reserved ones such as '/', '?', '&' and '=', are left as they are. '%'
     * is escaped too, so an already encoded %20 becomes %2520. A null url gives an empty string.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > '~') {
                try {
                    // A high surrogate followed by a low surrogate is encoded as one code point,
                    // and i then skips the low half. Uri.encode uses UTF-8, so é becomes %C3%A9.
                    int end = Character.isHighSurrogate(c) && i + 1 < url.length()
                            && Character.isLowSurrogate(url.charAt(i + 1)) ? i + 2 : i + 1;
                    String s = Uri.encode(url.substring(i, end), "UTF-8");
                    sb.append(s);
                    i = end - 1;
                } catch (Exception e) {
                    sb.append(c);
                }
            } else {
                switch (c) {
                    case ' ':
                        sb.append("%20");
                        break;
                    case '"':
                        sb.append("%22");
                        break;
                    case '%':
                        sb.append("%25");
                        break;
                    case '<':
                        sb.append("%3C");
                        break;
                    case '>':
                        sb.append("%3E");
                        break;
                    case '[':
                        sb.append("%5B");
                        break;
                    case ']':
                        sb.append("%5D");
                        break;
                    case '^':
                        sb.append("%5E");
                        break;
                    case '`':
                        sb.append("%60");
                        break;
                    case '{':
                        sb.append("%7B");
                        break;
                    case '|':
                        sb.append("%7C");
                        break;
                    case '}':
                        sb.append("%7D");
                        break;
                    // Control characters and all other ASCII characters pass through unchanged.
                    default:
                        sb.append(c);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Splits the java.net.URL path on '/' and returns the last piece. /a/b.mp4 gives b.mp4, and
     * /a/ gives a, because split drops trailing empty strings. A path of just '/' splits to no
     * pieces and gives null, while an empty path gives an empty string. A malformed URL is caught
     * and gives null.
     */
    public static String getLastPathSegment(String url) {
        String segment;
        try {
            URL u = new URL(url);
            if (u.getPath() == null) {
                return null;
            }
            String[] paths = u.getPath().split("/");
            if (paths.length < 1) {
                return null;
            }

            segment = paths[paths.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            segment = null;
        }
        return segment;
    }

    /**
     * Null when url has no host or parsing throws, as it does for a null url.
     */
    public static String getHost(String url) {
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e2) {
            host = null;
        }
        return host;
    }

    /**
     * Drops the fragment, then returns the raw text after ?name=, or else after &name=, up to the
     * next '&'. For h?a=1&b=2, name b yields 2. A missing parameter gives null, and name= with
     * nothing after it gives an empty string.
     */
    @Nullable
    public static String getQueryParam(@NonNull String url, String paramName) {
        url = splitFragment(url, null);
        StringBuilder urlSb = new StringBuilder(url);
        String value = findParamValue(urlSb, "?" + paramName + "=");
        if (value == null) {
            value = findParamValue(urlSb, "&" + paramName + "=");
        }
        return value;
    }

    /**
     * Returns the parsed scheme, or file when there is none or parsing fails, so /sdcard/x.mp4
     * reports file.
     */
    public static String getScheme(String url) {
        String scheme = SCHEME_FILE;
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                scheme = uri.getScheme();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheme;
    }

    /**
     * keyEqualExp includes its leading ? or & and its trailing =. The first match anywhere in the
     * builder wins, and the value runs from just after it to the next '&' or the end.
     */
    public static String findParamValue(@NonNull StringBuilder urlSb, @NonNull String keyEqualExp) {
        int i = urlSb.indexOf(keyEqualExp);
        if (i != -1) {
            i += keyEqualExp.length();
            int j = urlSb.indexOf("&", i);
            if (j == -1) {
                j = urlSb.length();
            }
            return urlSb.substring(i, j);
        }
        return null;
    }

    /**
     * 如:
     * .m3u8?ss=26161&ee=35527 → m3u8
     * .mp4?ss=26161&ee=35527 → mp4
     */
    public static String getFileExtension(String url) {
        if (url == null) {
            return null;
        }
        String extension = null;
        try {
            url = url.toLowerCase(Locale.US);
            final Uri uri = Uri.parse(url);
            final String path = uri.getPath();
            if (path != null) {
                final int dotIndex = path.lastIndexOf(".");
                if (dotIndex != -1 && dotIndex > path.lastIndexOf('/')) {
                    extension = path.substring(dotIndex + 1).toLowerCase(Locale.US);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return extension;
    }

    /**
     * 如： “视频在http://www.xxx.com”，会处理为 http://www.xxx.com
     */
    public static String trimToHttpUrl(String url) {
        int idx = url.indexOf("http://");
        if (idx != -1) {
            url = url.substring(idx);
        } else {
            idx = url.indexOf("https://");
            if (idx != -1) {
                url = url.substring(idx);
            }
        }
        return url;
    }

    public static boolean isFileUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).startsWith("file://");
    }

    public static boolean isLocalFile(String url) {
        if (url == null) {
            return false;
        }
        // Based on the scheme, so a bare path with no scheme also counts as local, because
        // getScheme defaults to file.
        return SCHEME_FILE.equalsIgnoreCase(UrlUtils.getScheme(url));
    }

    public static boolean isM3u8Url(String url) {
        // Matched against the path only, so query text after the extension does not hide it.
        return pathEndsWith(url, ".m3u8") || pathEndsWith(url, ".m3u");
    }

    public static boolean isMediaSegment(String url) {
        return pathEndsWith(url, ".ts") || pathEndsWith(url, ".m4s") || pathEndsWith(url, ".mp4");
    }

    public static boolean pathEndsWith(String url, String pathEnd) {
        if (url == null || pathEnd == null) {
            return false;
        }
        try {
            url = url.toLowerCase(Locale.US);
            pathEnd = pathEnd.toLowerCase(Locale.US);
            Uri uri = Uri.parse(url);
            if (uri.getPath() != null) {
                return uri.getPath().endsWith(pathEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes name=value where it follows '?' or '&', then re-attaches the fragment. For
     * h?a=1&b=2, removing a drops a=1& to give h?b=2, and removing b drops &b=2 to give h?a=1. For
     * h?a=1, removing a leaves h?, and the trailing '?' is cut to give h. An absent name leaves
     * the url unchanged.
     */
    @NonNull
    public static String removeParam(@NonNull String oldUrl, String name) {
        String[] outName = new String[1];
        oldUrl = splitFragment(oldUrl, outName);
        StringBuilder urlSb = new StringBuilder(oldUrl);
        String value = findParamValue(urlSb, "?" + name + "=");
        if (value != null) { // 是第一个参数
            if (oldUrl.endsWith("?" + name + "=" + value)) {
                // Ending in ?name=value means this is also the only parameter, so there is no '&'
                // to remove with it.
                oldUrl = oldUrl.replace(name + "=" + value, "");
            } else {
                oldUrl = oldUrl.replace(name + "=" + value + "&", "");
            }
            if (oldUrl.endsWith("?")) {
                oldUrl = oldUrl.substring(0, oldUrl.length() - 1);
            }
        } else {
            value = findParamValue(urlSb, "&" + name + "=");
            if (value != null) {
                oldUrl = oldUrl.replace("&" + name + "=" + value, "");
            }
        }

        return oldUrl + outName[0];
    }

    /**
     * Returns the part before the first '#'. When outFragment is given, its first slot gets the
     * rest including the '#', or an empty string when there is no '#', so callers can always
     * append it back.
     */
    @NonNull
    public static String splitFragment(@NonNull String url, @Nullable String[] outFragment) {
        int index = url.indexOf('#');
        if (index < 0) {
            if (outFragment != null) {
                outFragment[0] = "";
            }
            return url;
        }
        if (outFragment != null) {
            outFragment[0] = url.substring(index);
        }
        return url.substring(0, index);
    }

    /**
     * focus is the index of the first value character. The text from there to the next '&' or the
     * end is replaced, so an empty old value simply gets filled in.
     */
    @NonNull
    public static String replaceParamValue(@NonNull String oldUrl, String paramValue, int focus) {
        // Thirdly finds the end of value, in other words, the next '&'.
        int nextPartIndex = oldUrl.indexOf('&', focus);
        if (nextPartIndex == -1) {
            nextPartIndex = oldUrl.length();
        }
        StringBuilder stringBuilder = new StringBuilder(oldUrl);
        stringBuilder.replace(focus, nextPartIndex, paramValue);
        return stringBuilder.toString();
    }
}
