package com.rallerel.imgo.util;

/**
 * Request signatures: the MD5 of the content followed by the key, so the server, which knows the
 * key, can check that the content came unaltered from this client.
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String sign(String content, String key) {
        return Md5Util.md5((content == null ? "" : content) + (key == null ? "" : key));
    }
}
