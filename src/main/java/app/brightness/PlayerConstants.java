/*
 * Holds player settings and shared values in static members. Most method pairs read and write one
 * boolean, int or string under a fixed PrefsKeys key, and two settings also cache the value in a
 * static field. Two lists are stored as a single comma-joined string and split again on read. The
 * network getters return static fields of NetPlayConfigV3 directly, while the render type and data
 * source mode first honor a nonzero DebugSettings override. The pending values live only in static
 * fields and are not written to preferences.
 */
package app.brightness;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.media.config.NetPlayConfigV3;

import java.util.ArrayList;

import app.log4.LogController;
import app.player.config2.DebugSettings;
import app.util7.PrefsKeys;

public class PlayerConstants {

    public static class Flags {
        public static final int flagBase = 1;
        /**
         * These are bit masks. flagMid is 2|256 = 258 and flagHigh is 8|256 = 264, so both share
         * bit 8; flagWide is 4096 and flagMax is 65536.
         */
        public static final int flagMid = (flagBase << 1) | (flagBase << 8);
        public static final int flagHigh = (flagBase << 3) | (flagBase << 8);
        public static final int flagWide = flagBase << 12;
        public static final int flagMax = flagBase << 16;
    }

    public static final String barrageGuideKey = "key_barrage_user_guide_v2";
    /**
     * In-memory copy of the barrage guide flag; once it is true, the preference is no longer read.
     */
    public static boolean isBarrageGuideShown = false;
    public static void markBarrageGuideShown() {
        isBarrageGuideShown = true;
        PrefsKeys.putBoolean(barrageGuideKey, true);
    }
    public static boolean isBarrageGuideShown() {
        if (isBarrageGuideShown) return true;
        // Only a false cache falls through to storage, so a true stored value is picked up and
        // then kept for the rest of the process.
        isBarrageGuideShown = PrefsKeys.getBooleanOrFalse(barrageGuideKey);
        return isBarrageGuideShown;
    }

    public static final String enabledValue = "1";
    public static final String seekThumbnailKey = "sp_key_seek_thumbnail";
    public static void setSeekThumbnail(boolean isOpen) {
        PrefsKeys.putBoolean(seekThumbnailKey, isOpen);
    }

    public static final String qualityEnhanceKey = "sp_key_quality_enhance";
    public static void setQualityEnhance(boolean isOpen) {
        PrefsKeys.putBoolean(qualityEnhanceKey, isOpen);
    }
    public static boolean isQualityEnhance() {
        return PrefsKeys.getBoolean(qualityEnhanceKey, false);
    }

    public static final String autoStopKey = "sp_key_auto_stop";
    public static void setAutoStop(boolean isOpen) {
        PrefsKeys.putBoolean(autoStopKey, isOpen);
    }
    public static boolean isAutoStop() {
        return PrefsKeys.getBoolean(autoStopKey, false);
    }

    public static final String plPlayTypeKey = "sp_key_pl_play_type";
    // Intentionally does nothing.
    public static void setPlPlayType(int type) {}

    public static final String immersiveAutoPlayKey = "sp_key_immersive_auto_play";
    public static void setImmersiveAutoPlay(boolean isOpen) {
        PrefsKeys.putBoolean(immersiveAutoPlayKey, isOpen);
    }
    public static boolean isImmersiveAutoPlay() {
        return PrefsKeys.getBooleanOrFalse(immersiveAutoPlayKey);
    }

    public static final String countPreviewGuideKey = "sp_key_count_preview_guide";
    public static void setCountPreviewGuide(int count) {
        PrefsKeys.putInt(countPreviewGuideKey, count);
    }
    public static int getCountPreviewGuide() {
        return PrefsKeys.getInt(countPreviewGuideKey);
    }

    public static final String enterPreviewKey = "sp_key_enter_preview";
    public static void markEnterPreview() {
        PrefsKeys.putBoolean(enterPreviewKey, true);
    }
    public static boolean isEnterPreview() {
        return PrefsKeys.getBooleanOrFalse(enterPreviewKey);
    }

    public static final String speedPlayToastKey = "sp_key_speed_play_toast";
    public static String[] getSpeedPlayToasts() {
        // Returns null when nothing or an empty string is stored; otherwise returns the
        // comma-separated timestamps in stored order.
        String value = PrefsKeys.getString(speedPlayToastKey, null);
        if ( !TextUtils.isEmpty(value) ) {
            return value.split(",");
        }
        return null;
    }

    // Keeps only the stored timestamps of the last 30 days and appends the new one.
    public static void saveSpeedPlayToast(String timestamp) {
        String joined = null;
        String value = PrefsKeys.getString(speedPlayToastKey, null);
        if (TextUtils.isEmpty(value)) {
            // On the first save the new timestamp is stored alone, without an age check.
            PrefsKeys.putString(speedPlayToastKey, timestamp);
        } else {
            String[] stored = value.split(",");
            ArrayList<String> recent = new ArrayList<>(1);
            for (String item : stored) {
                // Entries that fail to parse, or lie 30 or more days from now, are dropped before
                // rejoining.
                if (isRecentTimestamp(item)) {
                    recent.add(item);
                }
            }
            for (int i = 0; i < recent.size(); i++) {
                if (TextUtils.isEmpty(joined)) {
                    joined = recent.get(i);
                } else {
                    joined = joined + "," + recent.get(i);
                }
            }
            // When no old entry survives, only the new timestamp is stored. Example: stored "A,B"
            // with A 40 days old and B 2 days old becomes "B," followed by the new value.
            PrefsKeys.putString(speedPlayToastKey, TextUtils.isEmpty(joined) ? timestamp : joined + "," + timestamp);
        }
    }

    public static final String speedPlayFunctionKey = "sp_key_speed_play_function";
    public static void setSpeedPlayFunction(String timestamp) {
        PrefsKeys.putString(speedPlayFunctionKey, timestamp);
    }
    public static boolean isSpeedPlayFunctionRecent() {
        // Recent means less than 30 whole days from now, as computed by isRecentTimestamp.
        return isRecentTimestamp(PrefsKeys.getString(speedPlayFunctionKey));
    }
    public static boolean isRecentTimestamp(String timestamp) {
        try {
            // The difference is counted in whole days and truncated. 29 days and 23 hours gives 29
            // and is recent; exactly 30 days is not. The absolute value makes timestamps in the
            // future count as well.
            int result = (int) (Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) / (24 * 60 * 60 * 1000));
            return result < 30;
        } catch (Exception e) {}
        return false;
    }

    public static final String effectStatusKey = "sp_key_effect_status";
    public static void setEffectStatus(boolean isOpen) {
        PrefsKeys.putBoolean(effectStatusKey, isOpen);
    }
    public static boolean isEffectStatus() {
        return PrefsKeys.getBoolean(effectStatusKey, false);
    }

    public static final String popupPlayKey = "sp_key_popup_play";
    public static void setPopupPlay(boolean isOpen) {
        PrefsKeys.putBoolean(popupPlayKey, isOpen);
    }
    public static boolean isPopupPlay() {
        return PrefsKeys.getBoolean(popupPlayKey, false);
    }

    public static final String showScreenTipsKey = "sp_key_show_screen_tips";

    public static final int typeZero = 0;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeUnset = -1;

    public static final int unknownCode = -1;
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    public static final int codeFive = 5;
    public static final int codeSix = 6;
    public static final int codeSeven = 7;
    public static final int codeEight = 8;
    public static final int codeNine = 9;
    public static final int codeTen = 10;
    public static final int codeEleven = 11;
    public static final int codeTwelve = 12;
    public static final int codeThirteen = 13;
    public static final int codeFourteen = 14;
    public static final int codeFifteen = 15;

    public static final String sectionOneLabel = "1.";
    public static final String sectionTwoLabel = "2.";
    public static final String sectionThreeLabel = "3.";
    public static final String sectionFourLabel = "4.";

    public static int readWriteTimeout() {
        // Reads the static field directly without going through getNetPlayConfig.
        return NetPlayConfigV3.rw_timeout;
    }

    public static int getTsNotSkip() {
        return NetPlayConfigV3.ts_not_skip;
    }

    public static int getWeakNetSpeed() {
        return NetPlayConfigV3.weak_net_speed;
    }

    public static int getAccurateSeek() {
        return NetPlayConfigV3.accurate_seek;
    }

    public static int pendingFlag;
    /**
     * The setters and getters below only assign and return these fields; nothing is persisted.
     */
    public static String pendingConfigValue;
    public static int pendingConfigInt;

    public static void setPendingConfigInt(int mPendingConfigInt) {
        pendingConfigInt = mPendingConfigInt;
    }

    public static void setPendingConfigValue(String mPendingConfigValue) {
        pendingConfigValue = mPendingConfigValue;
    }

    public static int getPendingConfigInt() {
        return pendingConfigInt;
    }

    public static String getPendingConfigValue() {
        return pendingConfigValue;
    }

    public static final String hdrIntroduceKey = "key_hdr_introduce";

    public static final String hdrGuideKey = "key_hdr_guide";

    public static final String keySelectionStyle = "key_selection_style";

    public static void setSelectionStyle(boolean needStyle) {
        PrefsKeys.putBoolean(keySelectionStyle, needStyle);
    }

    public static boolean isSelectionStyleEnabled() {
        // While AppConstants.sIsPlaying is true, the style is reported as on regardless of the
        // stored preference.
        if (AppConstants.sIsPlaying) {
            return true;
        }
        return PrefsKeys.getBoolean(keySelectionStyle, false);
    }

    public static NetPlayConfigV3 getNetPlayConfig() {
        NetPlayConfigV3 netPlayConfigV3 = NetPlayConfigV3.getsGlobalNetPlayConfig();
        // Never returns null; without a global config, a freshly constructed instance is returned.
        return netPlayConfigV3 != null ? netPlayConfigV3 : new NetPlayConfigV3();
    }

    public static int getBufferTimeout() {
        return NetPlayConfigV3.buffer_timeout;
    }

    public static int getOpenTimeout() {
        return NetPlayConfigV3.open_timeout;
    }

    public static int getAddrInfoTimeout() {
        return NetPlayConfigV3.addrinfo_timeout;
    }

    public static String getAddrInfoType() {
        return NetPlayConfigV3.addrinfo_type;
    }

    public static int getMpType() {
        return NetPlayConfigV3.mp_type;
    }

    public static int getLoadRetryTime() {
        return NetPlayConfigV3.load_retry_time;
    }

    public static int getRenderType() {
        int override = DebugSettings.renderTypeOverride;
        // Zero means no debug override. An override equal to RenderTypeOption.value maps to 0, and
        // any other nonzero value maps to 1.
        if (override != 0) {
            return override == DebugSettings.RenderTypeOption.value ? 0 : 1;
        }
        getNetPlayConfig();
        return NetPlayConfigV3.getRender_type();
    }

    public static boolean isHdrGuideShown() {
        return PrefsKeys.getBoolean(hdrGuideKey, false);
    }

    public static void markHdrGuideShown() {
        PrefsKeys.putBoolean(hdrGuideKey, true);
    }

    public static boolean isHdrIntroduceShown() {
        return PrefsKeys.getBoolean(hdrIntroduceKey, false);
    }

    public static void markHdrIntroduceShown() {
        PrefsKeys.putBoolean(hdrIntroduceKey, true);
    }

    public static int getDefaultPlayerType() {
        return 6;
    }

    public static int getDataSourceAsyncMode() {
        int override = DebugSettings.dataSourceAsyncOverride;
        if (override != 0) {
            // The mapping is the reverse of getRenderType: an override equal to
            // DataSourceAsyncOption.value gives 1, and any other nonzero value gives 0.
            return override == DebugSettings.DataSourceAsyncOption.value ? 1 : 0;
        }
        return NetPlayConfigV3.datasource_async;
    }

    public static final String videoSizeKey = "pref_player_full_screen_setting_video_size";
    /**
     * The value -1 marks an empty cache; the first getVideoSize loads the preference with a
     * default of 0.
     */
    public static int cachedVideoSize = -1;
    public static int getVideoSize() {
        // A stored value of -1 looks the same as an empty cache, so it is read from storage again
        // on every call.
        if (cachedVideoSize == -1) {
            cachedVideoSize = PrefsKeys.getInt(videoSizeKey, 0);
        }
        return cachedVideoSize;
    }
    public static void setVideoSize(int value) {
        // Cache and preference are updated together, so later reads skip storage.
        cachedVideoSize = value;
        PrefsKeys.putInt(videoSizeKey, value);
    }

    public static final String portraitShareShortcutKey = "sp_key_portrait_share_shortcut";
    public static final String portraitSharePosterKey = "sp_key_portrait_share_poster";
    public static final String defaultPosterUrl = "https://images.example/vod/desktopImg_default.jpg";

    public static final String videoIdsKey = "key_video_ids";

    public static final String typeId101 = "101";
    public static final String typeId103 = "103";
    public static final String typeId104 = "104";
    public static final String typeId105 = "105";
    public static final String typeId106 = "106";

    public static String[] getFreeAngleVideoIds() {
        String ids = PrefsKeys.getString(videoIdsKey, null);
        // Returns null when nothing is stored; otherwise returns the ids in the order they were
        // saved.
        if (TextUtils.isEmpty(ids)) return null;
        LogController.logDebug("00", "PlayerConstants", "getFreeAngleVideoIds: ids=" + ids);
        return ids.split(",");
    }

    public static void saveFreeAngleVideoId(@NonNull String id) {
        // An empty or null id is logged as an error and nothing is written.
        if (TextUtils.isEmpty(id)) {
            LogController.logError("00", "PlayerConstants", "saveFreeAngleVideoId: isEmpty? vid=" + id);
            return;
        }

        String ids = PrefsKeys.getString(videoIdsKey, null);
        if (!TextUtils.isEmpty(ids)) {
            String[] arr = ids.split(",");
            for (String prevId: arr) {
                // Uses an exact, case-sensitive match against each stored id. A duplicate is
                // logged and leaves the list unchanged.
                if (id.equals(prevId)) {
                    LogController.logError("00", "PlayerConstants", "saveFreeAngleVideoId: contains? ids=" + ids + ", vid=" + id);
                    return;
                }
            }
            // New ids are appended at the end, so "a,b" plus "c" becomes "a,b,c".
            ids = ids + "," + id;
        } else {
            ids = id;
        }

        LogController.logDebug("00", "PlayerConstants", "saveFreeAngleVideoId: ids=" + ids);
        PrefsKeys.putString(videoIdsKey, ids);
    }

    public static final String shareShortcutPermissionKey = "sp_key_share_shortcut_permission";

}
