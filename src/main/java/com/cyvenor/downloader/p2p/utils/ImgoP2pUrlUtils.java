/*
 * Checks whether a URL string's path, excluding query and fragment, ends with a given suffix,
 * ignoring case.
 */
package com.cyvenor.downloader.p2p.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class ImgoP2pUrlUtils {
    public static boolean isSuffixFile(String strUrl, String fileSuffix) {
        if (strUrl == null || fileSuffix == null)
            return false;
        boolean isSuffix = false;
        try {
            URL url = new URL(strUrl.toLowerCase(Locale.US));
            String path = url.getPath();
            isSuffix = path.endsWith(fileSuffix.toLowerCase(Locale.US));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
            isSuffix = false;
        }
        // Null input or a malformed URL yields false.
        return isSuffix;
    }
}
