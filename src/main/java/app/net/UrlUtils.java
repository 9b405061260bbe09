/*
 * Rewrites media URLs so that they point at NetConfig.DOMAIN, with two layouts chosen by
 * rewriteUrlByMode. Both rewrites parse the URL with java.net.URL, use only its protocol and path,
 * and return the input unchanged when parsing fails. An m3u8 URL, detected by pathEndsWith, is
 * replaced by a playlist name built from guid and did. The file also has small helpers for strict
 * integer parsing and for reading the CPU ABI.
 */
package app.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class UrlUtils {

    // m3u8 urls become DOMAIN/<host>/<guid>_<did>.m3u8; others keep the path after its first two segments
    public static String rewriteKeepingHost(String urlString, String guid, String did) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            String protocol = url.getProtocol();
            String host = url.getHost();
            String[] pathTokens = path.split("/");

            StringBuilder newPath = new StringBuilder();

            if (isM3u8Url(urlString)) {
                newPath.append("/").append(host).append("/").append(guid + "_" + did).append(".m3u8");
            } else {
                // The path is split with a leading "/", so index 0 is empty. For example
                // "/live/ch1/seg/5.ts" gives ["", "live", "ch1", "seg", "5.ts"], and starting at 3
                // keeps "/seg/5.ts".
                for (int i=3; i<pathTokens.length; i++) {
                    newPath.append("/").append(pathTokens[i]);
                }
            }
            return protocol + "://" + NetConfig.DOMAIN + newPath.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    /**
     * An m3u8 URL always points at the fixed ORIGIN_HOST segment, whatever its own host; any other
     * URL keeps its whole path under DOMAIN.
     */
    public static String rewriteWithOriginHost(String urlString, String guid, String did) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            String protocol = url.getProtocol();
            if (isM3u8Url(urlString)) {
                return protocol+"://" + NetConfig.DOMAIN + "/" + NetConfig.ORIGIN_HOST + "/" + guid + "_" + did + ".m3u8";
            }
            return protocol+"://" + NetConfig.DOMAIN + path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    /**
     * Only an optional minus sign followed by digits is accepted, so "+5" and " 5" are rejected.
     * Digit strings outside the int range pass the pattern but make parseInt throw
     * NumberFormatException, which is itself an IllegalArgumentException.
     */
    public static int parseIntStrict(String str) {
        if (str == null || str.isEmpty()) {
            throw new IllegalArgumentException("Input string is null or empty");
        }
        if (str.matches("-?\\d+")) {
            return Integer.parseInt(str);
        } else {
            throw new IllegalArgumentException("Input string contains non-numeric characters");
        }
    }

    public static String joinWithUnderscore(String str1, String str2) {
        return str1 + "_" + str2;
    }

    public static String rewriteUrlByMode(String oriUrl, String mbusRootPath, String guid,
            String did) {
        if (oriUrl == null) {
            return null;
        }

        // Only the exact string "1" selects rewriteKeepingHost; null or any other value goes to
        // rewriteWithOriginHost.
        return "1".equals(mbusRootPath)
                ? rewriteKeepingHost(oriUrl, guid, did)
                : rewriteWithOriginHost(oriUrl, guid, did);
    }

    public static boolean isNullString(String str) {
        if (str == null) {
            return true;
        }
        return false;
    }

    // Reads the hidden ApplicationInfo.primaryCpuAbi field, falling back to Build.CPU_ABI
    public static String getCpuAbi(Context context) {
        try {
            if (context == null) {
                return Build.CPU_ABI;
            }
            ApplicationInfo appInfo = context.getApplicationInfo();
            Field primaryCpuAbiField =
                    appInfo.getClass().getDeclaredField("primaryCpuAbi");
            primaryCpuAbiField.setAccessible(true);
            Object value = primaryCpuAbiField.get(appInfo);
            // A blank or non-String value falls through to Build.CPU_ABI, as does any reflection
            // failure caught below.
            if (value instanceof String && !"".equals(((String) value).trim())) {
                return (String) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.CPU_ABI;
    }

    public static boolean isM3u8Url(String url) {
        return pathEndsWith(url, ".m3u8");
    }

    /**
     * Both strings are lowercased, so ".M3U8" matches. Only the path is checked, so
     * "index.m3u8?t=1" matches but "play?f=.m3u8" does not, and a malformed URL or a null argument
     * gives false.
     */
    public static boolean pathEndsWith(String urlString, String str) {
        try {
            if (urlString == null || str == null) return false;
            urlString = urlString.toLowerCase(Locale.US);
            str = str.toLowerCase(Locale.US);
            URL url = new URL(urlString);
            String path = url.getPath();
            return path.endsWith(str);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
