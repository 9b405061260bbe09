/*
 * Derives a lowercase file extension from a URL and maps it to a MIME type through Android's
 * MimeTypeMap. FileCache uses the extension to pick the default lifetime of static files.
 */
package com.rallerel.oversea.xweb.cache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeUtils {
    public static String getUrlExtension(String str) {
        String lowerCase = str.toLowerCase();
        if (!TextUtils.isEmpty(lowerCase)) {
            int indexOf = lowerCase.lastIndexOf(35);
            if (indexOf > 0) {
                lowerCase = lowerCase.substring(0, indexOf);
            }
            int indexOf2 = lowerCase.lastIndexOf(63);
            if (indexOf2 > 0) {
                lowerCase = lowerCase.substring(0, indexOf2);
            }
            int lastIndexOf = lowerCase.lastIndexOf(47);
            if (lastIndexOf >= 0) {
                lowerCase = lowerCase.substring(lastIndexOf + 1);
            }
            if (!lowerCase.isEmpty()) {
                int lastIndexOf2 = lowerCase.lastIndexOf(46);
                if (lastIndexOf2 >= 0) {
                    return lowerCase.substring(lastIndexOf2 + 1);
                }
                return "";
            }
            return "";
        }
        return "";
    }

    public static String getMimeType(String str) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(str);
    }

    public static String getMimeTypeFromUrl(String str) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getUrlExtension(str));
    }
}
