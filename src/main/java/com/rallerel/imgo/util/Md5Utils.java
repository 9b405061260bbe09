package com.rallerel.imgo.util;

import java.util.Locale;

/**
 * MD5 digests as upper-case hex (crash ids).
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String md5Upper(String text) {
        return Md5Util.md5(text).toUpperCase(Locale.US);
    }
}
