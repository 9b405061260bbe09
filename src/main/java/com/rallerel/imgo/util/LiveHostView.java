package com.rallerel.imgo.util;

/**
 * Hashing for the live host's request values.
 */
public final class LiveHostView {

    private LiveHostView() {
    }

    /** The MD5 of the UTF-8 text as lower-case hex. */
    public static String md5Hex(String s) {
        return Md5Util.md5(s);
    }
}
