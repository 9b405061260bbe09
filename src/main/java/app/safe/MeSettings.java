/*
 * Facade over user-facing toggles and modes that forwards to PlaySettings or reads and writes
 * boolean keys through PrefsKeys. Most getters and setters hit storage on every call. The privacy
 * switch is the exception: it is read once into a static field when the class initialises, then
 * kept in memory and persisted together on each set.
 */
package app.safe;

import android.text.TextUtils;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.webconfig.PlaySettings;

public final class MeSettings {
    public static final String PRIVACY_ADV_SWITCH_KEY  = "key_me_privacy_setting_adv_switch";
    /**
     * Loaded once at class initialisation with a default of true, and afterwards changed only
     * through setPrivacyAdvEnabled.
     */
    public static boolean                               privacyAdvSwitchEnabled = PrefsKeys.getBoolean(PRIVACY_ADV_SWITCH_KEY, true);

    /**
     * Lower-cases and trims the reported brand before an exact comparison, so a brand reported as
     * " Oppo " also matches. A null or empty brand gives false.
     */
    public static boolean isOppoDevice() {
        String brand = DeviceInfo.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase().trim().equals("oppo");
        }
        return false;
    }

    /**
     * Pure delegation: this and the accessors below hold no state of their own and return whatever
     * PlaySettings reports or stores.
     */
    public static boolean isAutoPlayEnabled() {
        return PlaySettings.isSmallPlaySwitchOn();
    }

    public static void setAutoPlay(boolean autoPlay) {
        PlaySettings.setSmallPlaySwitchOn(autoPlay);
    }

    public static boolean isSubtitleEnabled() {
        return PlaySettings.isPlayerFullScreen();
    }

    public static void setSubtitle(boolean subtitle) {
        PlaySettings.setDownloadNonWifi(subtitle);
    }

    public static boolean isDanmakuEnabled() {
        return PlaySettings.isSmallPlayerShown();
    }

    public static void setDanmaku(boolean danmaku) {
        PlaySettings.setPlayerFullScreen(danmaku);
    }

    public static boolean isLoopEnabled() {
        return PlaySettings.isDownloadNonWifi();
    }

    public static void setLoop(boolean loop) {
        PlaySettings.setSmallPlayerShown(loop);
    }

    public static boolean isHardwareDecodeEnabled() {
        return PlaySettings.isPlayWarnNonWifi();
    }

    public static void setHardwareDecode(boolean decode) {
        PlaySettings.setPlayJumpEnabled(decode);
    }

    public static int getDownloadMode() {
        return PlaySettings.getCurrentPlayMode();
    }

    public static void setCacheMode(int mode) {
        PlaySettings.setCurrentPlayMode(mode);
    }

    public static int getCacheMode() {
        return PlaySettings.getDownloadResolution();
    }

    public static void setDecodeMode(int mode) {
        PlaySettings.setDownloadResolution(mode);
    }

    /**
     * The "me_setting_*" keys below default to true when unset, except the search-bar key, which
     * defaults to false.
     */
    public static boolean isHistorySyncEnabled() {
        return PrefsKeys.getBoolean("me_setting_history_sync", true);
    }

    public static void setHistorySync(boolean sync) {
        PrefsKeys.putBooleanCommit("me_setting_history_sync", sync);
    }

    public static boolean isPlaybackHistoryEnabled() {
        return PlaySettings.isPlayJumpEnabled();
    }

    public static void setPlaybackHistory(boolean enablePlaybackHistory) {
        PlaySettings.setPlayWarnNonWifi(enablePlaybackHistory);
    }

    public static boolean isCommentMessageEnabled() {
        return PrefsKeys.getBoolean("me_setting_message_comment", true);
    }

    public static void setCommentMessage(boolean isEnableComment) {
        PrefsKeys.putBooleanCommit("me_setting_message_comment", isEnableComment);
    }

    public static boolean isLikeMessageEnabled() {
        return PrefsKeys.getBoolean("me_setting_message_like", true);
    }

    public static void setLikeMessage(boolean isEnableLike) {
        PrefsKeys.putBooleanCommit("me_setting_message_like", isEnableLike);
    }

    /**
     * Returns the cached static field without re-reading preferences.
     */
    public static boolean isPrivacyAdvEnabled() {
        return privacyAdvSwitchEnabled;
    }

    /**
     * Updates the in-memory field first and then persists it through putBoolean, unlike the other
     * setters here, which use putBooleanCommit.
     */
    public static void setPrivacyAdvEnabled(boolean privacyAdvSwitchEnabled) {
        MeSettings.privacyAdvSwitchEnabled = privacyAdvSwitchEnabled;
        PrefsKeys.putBoolean(PRIVACY_ADV_SWITCH_KEY, privacyAdvSwitchEnabled);
    }

    public static boolean isSearchBarEnabled() {
        return PrefsKeys.getBoolean("me_setting_search_bar", false);
    }

    public static void setSearchBarEnabled(boolean enableSearchBar) {
        PrefsKeys.putBooleanCommit("me_setting_search_bar", enableSearchBar);
    }
}
