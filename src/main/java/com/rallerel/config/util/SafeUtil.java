package com.rallerel.config.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Closing streams quietly, and checking host names before they become request domains.
 */
public class SafeUtil {

    /**
     * A host name: dot-separated labels of letters, digits and inner hyphens, with an alphabetic
     * top-level label.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidDomainName(String domain) {
        return domain != null && DOMAIN.matcher(domain).matches();
    }
}
