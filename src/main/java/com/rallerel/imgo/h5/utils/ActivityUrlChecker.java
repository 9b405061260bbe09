/*
 * Tells whether a URL starts with one of a fixed list of prefixes, using a case-sensitive match
 * and returning false for null or empty input.
 */
package com.rallerel.imgo.h5.utils;

import android.text.TextUtils;

public class ActivityUrlChecker {

    private static String[] ACTIVITY_URLS = {
            "https://club.videosite.example/act/",
            "https://club.videosite.example/activity/"
    };

    /**
     * 判断url是否是活动页url
     *
     * @return 是返回true
     */
    public static boolean isActivityUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any URL that matches a prefix also starts with "http", so this check only skips the loop
        // for other strings, for example a relative path.
        if (url.startsWith("http")) {
            for (String activityUrl : ACTIVITY_URLS) {
                if (url.startsWith(activityUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

}
