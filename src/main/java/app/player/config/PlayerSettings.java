/*
 * Persists player preferences through PrefsKeys as static getter and setter pairs, each using the
 * key constant declared beside it, so renaming a key string makes values stored earlier
 * unreachable. When nothing is stored, reads return a per-call default: mostly false, but true for
 * the click effect and meet match invite, 1 for the playlist play type and 0 for the video size.
 * Speed-play values are epoch-millisecond strings judged by isWithinThirtyDays. The class also
 * holds an in-memory video size cache, session fields kept only in memory, and plain constant
 * keys, action strings and int codes.
 */
package app.player.config;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.GlobalSettings;
import app.util7.PrefsKeys;

public class PlayerSettings {

    public static boolean isSelectionStyle() {
        // While AppConstants.sIsPlaying is set this returns true regardless of the stored value,
        // so calling setSelectionStyle(false) then has no visible effect until the flag clears.
        if (AppConstants.sIsPlaying) {
            return true;
        }
        return PrefsKeys.getBoolean(selectionStyleKey, false);
    }

    public static void setSelectionStyle(boolean enable) {
        PrefsKeys.putBoolean(selectionStyleKey, enable);
    }

    public static final String selectionStyleKey = "key_selection_style";

    public static final String valueEnabled = "1";

    public static void setInstantFullscreen(boolean enable) {
        PrefsKeys.putBoolean(instantFullscreenKey, enable);
    }

    public static boolean isInstantFullscreen() {
        return PrefsKeys.getBoolean(instantFullscreenKey, false);
    }

    public static final String instantFullscreenKey = "sp_key_instant_fullscreen";

    public static void setPopupPlay(boolean enable) {
        PrefsKeys.putBoolean(popupPlayKey, enable);
    }

    public static boolean isPopupPlay() {
        return PrefsKeys.getBoolean(popupPlayKey, false);
    }

    public static final String popupPlayKey = "sp_key_popup_play";

    public static void setQualityEnhance(boolean enable) {
        PrefsKeys.putBoolean(qualityEnhanceKey, enable);
    }

    public static boolean isQualityEnhance() {
        return PrefsKeys.getBoolean(qualityEnhanceKey, false);
    }

    public static final String qualityEnhanceKey = "sp_key_quality_enhance";

    public static void setPlaylistPlayType(int playType) {
        PrefsKeys.putInt(playlistPlayTypeKey, playType);
    }

    public static int getPlaylistPlayType() {
        // Returns 1 when no play type has been stored yet.
        return PrefsKeys.getInt(playlistPlayTypeKey, 1);
    }

    public static final String playlistPlayTypeKey = "sp_key_pl_play_type";

    /**
     * Plain int values grouped in a nested class; no method here reads them.
     */
    public static class WindowFlags {
        public static final int valueOne = 1;
        public static final int valueTwo = 258;
        public static final int valueThree = 264;
        public static final int valueFour = 4096;
        public static final int valueFive = 65536;
    }

    public static boolean isSpeedPlayFunction() {
        // The stored string must be decimal epoch milliseconds; an empty or non-numeric value
        // fails to parse inside isWithinThirtyDays and yields false rather than throwing.
        return isWithinThirtyDays(PrefsKeys.getString(speedPlayFunctionKey));
    }

    public static void setSpeedPlayFunction(String timeStamp) {
        // Expects epoch milliseconds as a decimal string, as in
        // String.valueOf(System.currentTimeMillis()); isSpeedPlayFunction then stays true for 30
        // whole days after that moment.
        PrefsKeys.putString(speedPlayFunctionKey, timeStamp);
    }

    // Keeps only the stored timestamps from the last 30 days and appends the new one.
    public static void recordSpeedPlayToast(String timeStamp) {
        String speedPlayToast = PrefsKeys.getString(speedPlayToastKey, null);
        // On the first record nothing is pruned and the new stamp is stored alone, without
        // checking that it parses.
        if (TextUtils.isEmpty(speedPlayToast)) {
            PrefsKeys.putString(speedPlayToastKey, timeStamp);
        } else {
            // Each stored stamp is re-checked; stamps 30 or more whole days away, or that fail to
            // parse, are dropped here.
            String[] timeStamps = speedPlayToast.split(",");
            List<String> toastsWithin30Days = new ArrayList<>(1);
            for (String iterator : timeStamps) {
                if (isWithinThirtyDays(iterator)) {
                    toastsWithin30Days.add(iterator);
                }
            }
            String toastToStore = null;
            // Rejoins the surviving stamps with commas in their stored order; toastToStore stays
            // null when none survive.
            for (int i = 0; i < toastsWithin30Days.size(); i++) {
                if (TextUtils.isEmpty(toastToStore)) {
                    toastToStore = toastsWithin30Days.get(i);
                } else {
                    toastToStore += "," + toastsWithin30Days.get(i);
                }
            }
            // Example: stored "A,B" with A 40 days old and B 2 days old becomes "B,new"; if both
            // were stale the result is just "new". The new stamp is appended unchecked, so
            // duplicates are kept.
            PrefsKeys.putString(speedPlayToastKey, TextUtils.isEmpty(toastToStore) ? timeStamp : toastToStore + "," + timeStamp);
        }
    }

    /**
     * Takes the absolute difference from now, so future stamps count as close too, then
     * integer-divides by 86,400,000 ms per day, truncating partial days: 29.9 days gives 29 and
     * returns true, exactly 30.0 days gives 30 and returns false. A null, empty or non-numeric
     * string makes Long.parseLong throw NumberFormatException, which the catch turns into false.
     */
    public static boolean isWithinThirtyDays(String timeStamp) {
        boolean within30Days = false;
        try {
            int distance = (int) (Math.abs(System.currentTimeMillis() - Long.parseLong(timeStamp)) / (1000 * 60 * 60 * 24));
            if (distance < 30) {
                within30Days = true;
            }
        } catch (Exception e) {
            // ignore
        }
        return within30Days;
    }

    public static String[] getSpeedPlayToasts() {
        // Returns null rather than an empty array when nothing is stored, so callers must check
        // for null. Entries come back oldest first and may include stale ones, since pruning
        // happens only in recordSpeedPlayToast.
        String speedPlayToasts = PrefsKeys.getString(speedPlayToastKey, null);
        return TextUtils.isEmpty(speedPlayToasts) ? null : speedPlayToasts.split(",");
    }

    public static final String speedPlayFunctionKey = "sp_key_speed_play_function";
    public static final String speedPlayToastKey = "sp_key_speed_play_toast";

    public static void setClickEffectSwitch(boolean clickEffectSwitch) {
        PrefsKeys.putBoolean(clickEffectSwitchKey, clickEffectSwitch);
    }

    public static boolean isClickEffectSwitch() {
        // Defaults to true, unlike most switches here, so the effect is on until explicitly turned
        // off.
        return PrefsKeys.getBoolean(clickEffectSwitchKey, true);
    }

    public static final String clickEffectSwitchKey = "SP_KEY_VOD_CLICK_EFFECT_SWITCH";

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    public static void setHdrGuideShown() {
        PrefsKeys.putBoolean(hdrGuideKey, true);
    }

    public static boolean isHdrGuideShown() {
        return PrefsKeys.getBoolean(hdrGuideKey, false);
    }

    public static final String hdrGuideKey = "key_hdr_guide";

    public static void setHdrIntroduceShown() {
        PrefsKeys.putBoolean(hdrIntroduceKey, true);
    }

    public static boolean isHdrIntroduceShown() {
        return PrefsKeys.getBoolean(hdrIntroduceKey, false);
    }

    public static final String hdrIntroduceKey = "key_hdr_introduce";

    public static boolean isImmersiveAutoPlay() {
        return PrefsKeys.getBooleanOrFalse(immersiveAutoPlayKey);
    }

    public static void setImmersiveAutoPlay(boolean enable) {
        PrefsKeys.putBoolean(immersiveAutoPlayKey, enable);
    }

    public static final String immersiveAutoPlayKey = "sp_key_immersive_auto_play";

    public static boolean isSubscribeGuideShown() {
        return PrefsKeys.getBooleanOrFalse(subscribeGuideShownKey);
    }

    public static void setSubscribeGuideShown(boolean shown) {
        PrefsKeys.putBoolean(subscribeGuideShownKey, shown);
    }

    public static final String subscribeGuideShownKey = "PREF_KEY_HAS_SHOWN_SUBSCRIBE_GUIDE";

    public static boolean isMeetGuideShown() {
        return PrefsKeys.getBooleanOrFalse(meetGuideShownKey);
    }

    public static void setMeetGuideShown(boolean shown) {
        PrefsKeys.putBoolean(meetGuideShownKey, shown);
    }

    public static final String meetGuideShownKey = "PREF_KEY_HAS_SHOWN_MEET_GUIDE_NEW";


    public static boolean isPortraitPipGuideShown() {
        return PrefsKeys.getBooleanOrFalse(portraitPipGuideShownKey);
    }

    public static void setPortraitPipGuideShown(boolean shown) {
        PrefsKeys.putBoolean(portraitPipGuideShownKey, shown);
    }

    public static boolean shouldShowPortraitPip() {
        // True whenever GlobalSettings.enabled is set; otherwise true only until
        // setPortraitPipGuideShown(true) has been stored. For example enabled false and guideShown
        // true gives false.
        boolean guideShown = PlayerSettings.isPortraitPipGuideShown();
        return GlobalSettings.enabled || !guideShown;
    }

    public static final String portraitPipGuideShownKey = "PREF_KEY_HAS_SHOWN_PORTRAIT_PIP_GUIDE";

    public static void setMeetMatchInvite(boolean invite) {
        PrefsKeys.putBoolean(meetMatchInviteKey, invite);
    }

    public static boolean isMeetMatchInvite() {
        // Defaults to true when never set.
        return PrefsKeys.getBoolean(meetMatchInviteKey, true);
    }

    public static final String meetMatchInviteKey = "SP_KEY_VOD_MEET_MATCH_INVITE";

    public static void setCachedVideoSize(int category) {
        // The cache is updated before persisting so the next getCachedVideoSize call returns the
        // new value without reading preferences.
        cachedVideoSize = category;
        PrefsKeys.putInt(fullScreenVideoSizeKey, cachedVideoSize);
    }

    public static int getCachedVideoSize() {
        // -1 marks the cache as not yet loaded; the first call reads the stored value (0 if unset)
        // and later calls return the cached copy even if the preference is changed behind it. If
        // -1 itself were stored, the read would repeat on every call.
        if (cachedVideoSize == -1) {
            cachedVideoSize = PrefsKeys.getInt(fullScreenVideoSizeKey, 0);
        }
        return cachedVideoSize;
    }

    public static final String fullScreenVideoSizeKey = "pref_player_full_screen_setting_video_size";
    /**
     * Public and writable: assigning it directly changes what getCachedVideoSize returns without
     * persisting, and resetting it to -1 forces a reload.
     */
    public static int cachedVideoSize = -1;

    public static void setEffectStatus(boolean status) {
        PrefsKeys.putBoolean(effectStatusKey, status);
    }

    public static boolean isEffectStatus() {
        return PrefsKeys.getBoolean(effectStatusKey, false);
    }

    public static final String effectStatusKey = "sp_key_effect_status";

    public static void markEnterPreview() {
        // Only ever sets the flag to true; no method here writes false.
        PrefsKeys.putBoolean(enterPreviewKey, true);
    }

    public static boolean isEnterPreview() {
        return PrefsKeys.getBooleanOrFalse(enterPreviewKey);
    }

    public static final String enterPreviewKey = "sp_key_enter_preview";

    public static int getCountPreviewGuide() {
        // The count is only stored and read back; any increment is up to the caller as a separate
        // read followed by setCountPreviewGuide.
        return PrefsKeys.getInt(countPreviewGuideKey);
    }

    public static void setCountPreviewGuide(int count) {
        PrefsKeys.putInt(countPreviewGuideKey, count);
    }

    public static final String countPreviewGuideKey = "sp_key_count_preview_guide";

    public static void resetSession() {
        // Clears sessionCountA, sessionCountB, sessionFlagC and sessionText, but leaves
        // sessionFlagA, sessionFlagB and stringSet as they were.
        sessionCountA = 0;
        sessionCountB = 0;
        sessionFlagC = false;
        sessionText = "";
    }

    /**
     * These session fields live only in memory as mutable statics shared across the process; they
     * start at their Java defaults, with sessionText empty, and are lost when the process ends.
     */
    public static String sessionText = "";
    public static boolean sessionFlagA;
    public static int sessionCountA;
    public static boolean sessionFlagC;
    public static int sessionCountB;
    public static Set<String> stringSet = new HashSet<>();

    public static boolean isGleeSingSwitch() {
        return PrefsKeys.getBoolean(gleeSingSwitchKey, false);
    }

    public static void setGleeSingSwitch(boolean gleeSingSwitch) {
        PrefsKeys.putBoolean(gleeSingSwitchKey, gleeSingSwitch);
    }

    public static final String gleeSingSwitchKey = "sp_key_glee_sing_switch";

    public static boolean sessionFlagB;
    /**
     * This class only declares these keys; no method here reads or writes them.
     */
    public static final String portraitShareShortcutKey = "sp_key_portrait_share_shortcut";
    public static final String portraitSharePosterKey = "sp_key_portrait_share_poster";

    public static void setCommentFoldingSwitch(String commentFoldingSwitch) {
        PrefsKeys.putString(commentFoldingSwitchKey, commentFoldingSwitch);
    }

    public static String getCommentFoldingSwitch() {
        // Returns null when nothing has been stored.
        return PrefsKeys.getString(commentFoldingSwitchKey, null);
    }

    public static final String commentFoldingSwitchKey = "sp_key_comment_folding_switch";

    public static boolean isAutoStop() {
        return PrefsKeys.getBoolean(autoStopKey, false);
    }

    public static void setAutoStop(boolean on) {
        PrefsKeys.putBoolean(autoStopKey, on);
    }

    public static final String autoStopKey = "sp_key_auto_stop";

    public static boolean isSeekThumbnail(){
        return PrefsKeys.getBoolean(seekThumbnailKey, false);
    }

    public static void setSeekThumbnail(boolean on) {
        PrefsKeys.putBoolean(seekThumbnailKey,on);
    }

    public static final String seekThumbnailKey="sp_key_seek_thumbnail";

    public static final String defaultCoverUrl = "https://images.example/vod/desktopImg_default.jpg";

    public static final String shareShortcutPermissionKey = "sp_key_share_shortcut_permission";
    public static final String meetPlaylistGuideKey="sp_key_meet_playlist_guide";
    public static final String showScreenTipsKey = "sp_key_show_screen_tips";
    public static final String danmuSynChatGuideKey = "danmu_syn_chat_guide";
    public static final String cocosSwitchKey = "sp_key_cocos_switch";

    public static boolean isCocosSwitch() {
        return PrefsKeys.getBoolean(cocosSwitchKey, false);
    }

    public static void setCocosSwitch(boolean cocosSwitch) {
        PrefsKeys.putBoolean(cocosSwitchKey, cocosSwitch);
    }

    public static final String audioNotificationUpdatePlayStateFlag = "vod_audio_notification_update_play_state_flag";
    public static final String audioNotificationShouldBindFlag = "vod_audio_notification_should_bind_flag";
    public static final String audioRestoreSaveFlag = "vod_audio_restore_save_flag";
    public static final String audioNotificationPositionSpeedFlag = "vod_audio_notification_position_speed_flag";
    public static final String audioNotificationPositionStateFlag = "vod_audio_notification_position_state_flag";
    public static final String audioNotificationPlayStateFlag = "vod_audio_notification_play_state_flag";
    public static final String audioRestoreStateFlag = "vod_audio_restore_state_flag";
    public static final String audioNotificationDataFlag = "vod_audio_notification_data_flag";

    /**
     * Plain int codes whose names only spell their values; nothing in this class interprets them.
     */
    public static final int modeMinusOne = -1;
    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;

    public static final int typeMinusOne = -1;
    public static final int typeZero = 0;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 5;
    public static final int typeSix = 6;
    public static final int typeSeven = 7;
    public static final int typeEight = 8;
    public static final int typeNine = 9;
    public static final int typeTen = 10;
    public static final int typeEleven = 11;
    public static final int typeTwelve = 12;
    public static final int typeThirteen = 13;
    public static final int typeFourteen = 14;
    public static final int typeFifteen = 15;

    public static final String audioStartFlag = "vod_audio_start_flag";
    public static final String audioStopFlag = "vod_audio_stop_flag";
    public static final String audioShowNotificationFlag = "vod_audio_show_notification_flag";
    public static final String audioCancelNotificationFlag = "vod_audio_cancel_notification_flag";
    public static final String audioServiceAction = "vod_audio_service_action";
    public static final String audioPausePlayAction = "com.cyvenor.ui.player.vod.audio.service.pause_play";
    public static final String audioNextPreAction = "com.cyvenor.ui.player.vod.audio.service.next_pre";
    public static final String audioSeekToAction = "com.cyvenor.ui.player.vod.audio.service.seekto";
    public static final String audioIsPlayingFlag = "audio.service.is.playing";
    /**
     * audioIsPlayingFlag and audioIsPlayingKey hold the same string, so any comparison by value
     * cannot tell them apart.
     */
    public static final String audioIsPlayingKey = "audio.service.is.playing";
    public static final String audioPositionKey = "audio.service.position";

    public static final String mgMusicStartFlag = "mg_music_start_flag";
    public static final String mgMusicStopFlag = "mg_music_stop_flag";
    public static final String mgMusicShowNotificationFlag = "mg_music_show_notification_flag";
    public static final String mgMusicCancelNotificationFlag = "mg_music_cancel_notification_flag";
    public static final String mgMusicNotificationShouldBindFlag = "mg_music_notification_should_bind_flag";
    public static final String mgMusicNotificationPlayStateFlag = "mg_music_notification_play_state_flag";
    public static final String mgMusicNotificationDataFlag = "mg_music_notification_data_flag";
    public static final String mgMusicPlayServiceAction = "mg_music_play_service_action";

    /**
     * String codes and numbered prefixes held as constants; this class does not use them itself.
     */
    public static final String code101 = "101";
    public static final String code103 = "103";
    public static final String code104 = "104";
    public static final String code105 = "105";
    public static final String code106 = "106";
    public static final String indexPrefixOne = "1.";
    public static final String indexPrefixTwo = "2.";
    public static final String indexPrefixThree = "3.";
    public static final String indexPrefixFour = "4.";
}
