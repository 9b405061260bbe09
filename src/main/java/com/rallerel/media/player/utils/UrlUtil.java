package com.rallerel.media.player.utils;

import android.net.Uri;

/**
 * URL checks of the player.
 */
public class UrlUtil {

    /**
     * True for a file on the device: a file:// URL or an absolute path.
     */
    public static boolean isLocal(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (url.startsWith("/")) {
            return true;
        }
        return "file".equalsIgnoreCase(Uri.parse(url).getScheme());
    }
}
