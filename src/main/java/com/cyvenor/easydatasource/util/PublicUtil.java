/*
 * Rewrites media URLs so that they point at a fixed host. getKeyUrl picks one of two rewrite
 * schemes, based on a type string that is compared with "1". Playlist URLs ending in .m3u8 are
 * replaced by a name made from two ids; other URLs keep some or all of their path. If a URL fails
 * to parse, it is returned unchanged. The class also finds the app's primary CPU ABI, which
 * MGEasyDataLoader uses to pick a library directory.
 */
package com.cyvenor.easydatasource.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class PublicUtil {
    private static String analyzeOtherCdn(String str, String str2, String str3) {
        try {
            URL url = new URL(str);
            String path = url.getPath();
            String str4 = url.getProtocol() + "://";
            String host = url.getHost();
            String[] split = path.split("/");
            if (isM3u8(str)) {
                return str4 + ImgoP2pConstants.MANGO_FIXED_HOST + "/" + host + "/" + str2 + "_" + str3 + ".m3u8";
            }
            String str5 = "";
            for (int i = 3; i < split.length; i++) {
                str5 = str5 + "/" + split[i];
            }
            return str4 + ImgoP2pConstants.MANGO_FIXED_HOST + str5;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return str;
        } catch (Exception e2) {
            e2.printStackTrace();
            return str;
        }
    }

    private static String analyzePrivateCdn(String str, String str2, String str3) {
        try {
            URL url = new URL(str);
            String path = url.getPath();
            String str4 = url.getProtocol() + "://";
            if (isM3u8(str)) {
                return str4 + ImgoP2pConstants.MANGO_FIXED_HOST + "/" + ImgoP2pConstants.PRIVATE_CDN_HOST + "/" + str2 + "_" + str3 + ".m3u8";
            }
            return str4 + ImgoP2pConstants.MANGO_FIXED_HOST + path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return str;
        } catch (Exception e2) {
            e2.printStackTrace();
            return str;
        }
    }

    /**
     * A null URL gives null. Only a type of exactly "1" picks the other-CDN rewrite; any other
     * value, null included, uses the private-CDN rewrite.
     */
    public static String getKeyUrl(String str, String str2, String str3, String str4) {
        if (notSupport(str)) {
            return null;
        }
        if ("1".equals(str2)) {
            return analyzeOtherCdn(str, str3, str4);
        }
        return analyzePrivateCdn(str, str3, str4);
    }

    /**
     * Returns Build.CPU_ABI when the context is null, when the field cannot be read, or when its
     * value is not a string or is blank.
     */
    public static String getPrimaryCpuAbi(Context context) {
        try {
            if (context == null) {
                return Build.CPU_ABI;
            }
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // primaryCpuAbi is a hidden field, read by reflection
            Field declaredField = applicationInfo.getClass().getDeclaredField("primaryCpuAbi");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(applicationInfo);
            if (obj instanceof String && !"".equals(((String) obj).trim())) {
                return (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.CPU_ABI;
    }

    public static boolean isM3u8(String str) {
        return isSuffixFile(str, ".m3u8");
    }

    public static boolean isSuffixFile(String str, String str2) {
        if (notSupport(str)) {
            return false;
        }
        if (notSupport(str2)) {
            return false;
        }
        boolean z = false;
        try {
            String path = new URL(str.toLowerCase(Locale.US)).getPath();
            str2 = str2.toLowerCase(Locale.US);
            if (path.endsWith(str2)) {
                z = true;
            }
            // A malformed URL skips this return, so z stays false.
            return z;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        return z;
    }

    /**
     * Joins two parts with an underscore: "a" and "b" give "a_b". A null argument appears as
     * "null".
     */
    public static String getKeyUrl(String str, String str2) {
        return str + "_" + str2;
    }

    /**
     * Only null counts as unsupported; an empty string is accepted.
     */
    public static boolean notSupport(String str) {
        return str == null;
    }
}
