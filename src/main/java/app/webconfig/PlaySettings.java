/*
 * Holds playback and download preferences. Persisted switches and values are read and written
 * through PrefsKeys under fixed string keys, each with its own default. Full screen, small player
 * shown and current play mode are plain static fields held in memory only, so they reset when the
 * process restarts. Nested classes give the int constants for download resolution levels and play
 * modes, and sanitizeMode maps any int to a valid mode.
 */
package app.webconfig;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util7.PrefsKeys;

public class PlaySettings {
    /**
     * The same key is used by both the getter and the setter, so changing it drops any value
     * already stored.
     */
    public static final String SMALL_PLAY_SWITCH_KEY = "key_me_setting_small_play_switch";
    /**
     * These fields are public as well as static, so code can write them directly without going
     * through the setters.
     */
    public static boolean playerFullScreen;
    public static int currentPlayMode;
    public static boolean smallPlayerShown;

    /**
     * Returns true until setPlayJumpEnabled has stored a value under this key.
     */
    public static boolean isPlayJumpEnabled() {
        return PrefsKeys.getBoolean("me_setting_play_jump_tt", true);
    }

    public static void setPlayJumpEnabled(boolean enabled) {
        PrefsKeys.putBoolean("me_setting_play_jump_tt", enabled);
    }

    /**
     * Returns false until setPlayModeSettingCorrect stores a value.
     */
    public static boolean isPlayModeSettingCorrect() {
        return PrefsKeys.getBoolean("pref_key_play_mode_setting_correct", false);
    }

    public static void setPlayModeSettingCorrect(boolean isCorrect) {
        PrefsKeys.putBoolean("pref_key_play_mode_setting_correct", isCorrect);
    }

    /**
     * Warning is on by default, while downloading on a non-Wi-Fi network below is off by default.
     */
    public static boolean isPlayWarnNonWifi() {
        return PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true);
    }

    public static void setPlayWarnNonWifi(boolean isWarn) {
        PrefsKeys.putBoolean("me_setting_play_warn_non_wifi", isWarn);
    }

    public static boolean isDownloadNonWifi() {
        return PrefsKeys.getBoolean("me_setting_download_non_wifi", false);
    }

    public static void setDownloadNonWifi(boolean enable) {
        PrefsKeys.putBoolean("me_setting_download_non_wifi", enable);
    }

    /**
     * Falls back to RESOLUTION_LEVEL_1 (1) when unset; the setter stores its int as given, with no
     * check against ResolutionType.
     */
    public static int getDownloadResolution() {
        return PrefsKeys.getInt("me_setting_download_resolution", ResolutionType.RESOLUTION_LEVEL_1);
    }

    public static void setDownloadResolution(int resolution) {
        PrefsKeys.putInt("me_setting_download_resolution", resolution);
    }

    public static final class ResolutionType {
        public static final int RESOLUTION_LEVEL_0 = 0;
        public static final int RESOLUTION_LEVEL_1 = 1;
        public static final int RESOLUTION_LEVEL_2 = 2;
        public static final int RESOLUTION_LEVEL_3 = 3;
    }


    /**
     * Starts at 0, which is MODE_FIRST; setCurrentPlayMode stores its argument as given.
     */
    public static int getCurrentPlayMode() {
        return currentPlayMode;
    }

    public static void setCurrentPlayMode(final int currentPlayMode) {
        PlaySettings.currentPlayMode = currentPlayMode;
    }

    /**
     * Defaults to true, so the small player switch reads as on until it is turned off.
     */
    public static boolean isSmallPlaySwitchOn() {
        return PrefsKeys.getBoolean(SMALL_PLAY_SWITCH_KEY, true);
    }

    public static void setSmallPlaySwitchOn(boolean isSmallPlaySwitchOn) {
        PrefsKeys.putBoolean(SMALL_PLAY_SWITCH_KEY, isSmallPlaySwitchOn);
    }

    public static boolean isPlayerFullScreen() {
        return playerFullScreen;
    }

    public static void setPlayerFullScreen(boolean playerFullScreen) {
        PlaySettings.playerFullScreen = playerFullScreen;
    }

    public static boolean isSmallPlayerShown() {
        return smallPlayerShown;
    }

    public static void setSmallPlayerShown(boolean smallPlayerShown) {
        PlaySettings.smallPlayerShown = smallPlayerShown;
    }

    public static final class PlayModeType {
        public static final int MODE_FIRST = 0;
        public static final int MODE_SECOND = 1;

        /**
         * Lets lint check that annotated ints are one of the two modes; with SOURCE retention
         * nothing of it remains at run time.
         */
        @IntDef({
                MODE_FIRST,
                MODE_SECOND,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface PlayModeAnnotation {
        }

        /**
         * Keeps MODE_FIRST or MODE_SECOND unchanged and turns any other int into MODE_FIRST; for
         * example 1 gives 1, while 5 or -1 give 0.
         */
        @PlayModeAnnotation
        public static final int sanitizeMode(int mode) {
            switch (mode) {
                case PlayModeType.MODE_FIRST:
                    return PlayModeType.MODE_FIRST;
                case PlayModeType.MODE_SECOND:
                    return PlayModeType.MODE_SECOND;
                default:
                    return PlayModeType.MODE_FIRST;
            }
        }
    }
}
