/*
 * Static accessors for persisted player preferences, plus shared numeric, prefix and code
 * constants. Each setting is read through PreferenceHelper or PrefsKeys and written through one of
 * them. For some keys the reader and the writer differ. For example, auto stop is read with
 * PreferenceHelper and written with PrefsKeys. A setting only round-trips if both helpers use the
 * same preference store. Each getter supplies its own default for when nothing is stored.
 */
package com.rallerel.player.utils;

import app.util7.PrefsKeys;
import com.rallerel.imgo.util.PreferenceHelper;

public class PlayerSettings {
    /**
     * Public so callers can use the key directly; no accessor for it exists here.
     */
    public static final String SHOW_SCREEN_TIPS_KEY = "sp_key_show_screen_tips";

    // checkbox 是否自动停播视频, 默认为 false
    private static final String AUTO_STOP_KEY = "sp_key_auto_stop";

    // checkbox 是否开启拖动缩略图
    private static final String SEEK_THUMBNAIL_KEY = "sp_key_seek_thumbnail";

    // checkbox 是否开启画质增强, 默认为 false
    private static final String QUALITY_ENHANCE_KEY = "sp_key_quality_enhance";

    // checkbox 是否关联视频播放, 默认为 1
    private static final String PLAY_TYPE_KEY = "sp_key_pl_play_type";

    // 沉浸播是否自动播放
    private static final String IMMERSIVE_AUTO_PLAY_KEY = "sp_key_immersive_auto_play";

    // 全屏后的视频尺寸设置
    private static final String FULL_SCREEN_VIDEO_SIZE_KEY = "pref_player_full_screen_setting_video_size";

    /**
     * Equals the -1 that getFullScreenVideoSize returns when no size has been stored.
     */
    public static final int INVALID = -1;

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;

    public static final String PREFIX_1 = "1.";
    public static final String PREFIX_2 = "2.";
    public static final String PREFIX_3 = "3.";
    public static final String PREFIX_4 = "4.";

    public static final String CODE_101 = "101";
    public static final String CODE_103 = "103";
    public static final String CODE_104 = "104";
    public static final String CODE_105 = "105";
    public static final String CODE_106 = "106";

    public static final String ENABLED_VALUE = "1";
    
    public static boolean isAutoStopEnabled() {
        // Returns false when the key has never been written.
        return PreferenceHelper.getBoolean(AUTO_STOP_KEY, false);
    }
    
    public static void setAutoStopEnabled(boolean enabled) {
        // Written through PrefsKeys but read through PreferenceHelper in isAutoStopEnabled. Both
        // must use the same store for the new value to be seen.
        PrefsKeys.putBoolean(AUTO_STOP_KEY, enabled);
    }
    
    /**
     * Write-only in this class; there is no matching getter here.
     */
    public static void setSeekThumbnailEnabled(boolean enabled) {
        PrefsKeys.putBoolean(SEEK_THUMBNAIL_KEY, enabled);
    }

    public static boolean isQualityEnhanceEnabled() {
        return PreferenceHelper.getBoolean(QUALITY_ENHANCE_KEY, false);
    }
    
    public static void setQualityEnhanceEnabled(boolean enabled) {
        // Like auto stop, this is written through PrefsKeys and read through PreferenceHelper.
        PrefsKeys.putBoolean(QUALITY_ENHANCE_KEY, enabled);
    }

    public static int getPlayType() {
        // Returns 1 when no value is stored.
        return PrefsKeys.getInt(PLAY_TYPE_KEY, 1);
    }
    
    public static void setPlayType(int status) {
        // Written through PreferenceHelper while getPlayType reads through PrefsKeys, the reverse
        // of the boolean settings above.
        PreferenceHelper.putIntApply(PLAY_TYPE_KEY, status);
    }

    public static boolean isImmersiveAutoPlay() {
        // Returns false when the key is unset.
        return PrefsKeys.getBooleanOrFalse(IMMERSIVE_AUTO_PLAY_KEY);
    }

    public static void setImmersiveAutoPlay(boolean playType) {
        PrefsKeys.putBoolean(IMMERSIVE_AUTO_PLAY_KEY, playType);
    }

    public static boolean isPlaySpeedEnabled() {
        // The key is a literal shared by both accessors. Unlike the other flags here, it defaults
        // to true.
        return PreferenceHelper.getBoolean("pref_player_play_speed", true);
    }

    public static void setPlaySpeedEnabled(boolean enabled) {
        PrefsKeys.putBoolean("pref_player_play_speed", enabled);
    }

    public static void setFullScreenVideoSize(int size) {
        // Stored with the commit variant, whereas setPlayType uses an apply variant.
        PrefsKeys.putIntCommit(FULL_SCREEN_VIDEO_SIZE_KEY, size);
    }

    public static int getFullScreenVideoSize() {
        // With no stored size this returns -1, the same value as INVALID.
        return PrefsKeys.getInt(FULL_SCREEN_VIDEO_SIZE_KEY, -1);
    }

    public static class PlayerEventCodes {
        public static final int EVENT_1 = 1;
        public static final int EVENT_258 = 258;
        public static final int EVENT_264 = 264;
        public static final int EVENT_280 = 280;
        public static final int EVENT_281 = 281;
        public static final int EVENT_4096 = 4096;
        public static final int EVENT_65536 = 65536;
    }
}
