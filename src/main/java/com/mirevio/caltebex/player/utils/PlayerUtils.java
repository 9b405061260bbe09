package com.mirevio.caltebex.player.utils;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import app.safe.MeSettings;
import app.tellato.player.HostParser;

/**
 * Helpers of the culture feed's player: error texts, the play URL's host for a retry, time
 * labels and the auto-play setting.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * The message shown for an error, with its code: "message[1.105.200]".
     */
    public static String formatErrorMessage(String errorCode, String message) {
        return message + "[" + errorCode + "]";
    }

    /**
     * The message shown for an error given by its parts, joined with dots as the code.
     */
    public static String buildErrorMessage(String type, String what, String extra, String message) {
        return formatErrorMessage(type + "." + what + "." + extra, message);
    }

    /**
     * The host of the play URL, sent as the server address when the URL is asked for again; the
     * default when the URL has none.
     */
    public static String extractServerIp(String url, String defaultValue) {
        return HostParser.INSTANCE.hostOrDefault(url, defaultValue);
    }

    /**
     * A position or duration in milliseconds as the seek bar shows it.
     */
    public static String stringForTime2(long timeMs) {
        return PlayerUtil.stringForTime2(timeMs);
    }

    public static boolean isAutoPlayEnabled() {
        return MeSettings.isAutoPlayEnabled();
    }

    /**
     * Whether a playing video keeps the screen on. The program has no setting for it: a playing
     * video keeps it on, as the VOD page's does.
     */
    public static boolean shouldKeepScreenOn() {
        return true;
    }
}
