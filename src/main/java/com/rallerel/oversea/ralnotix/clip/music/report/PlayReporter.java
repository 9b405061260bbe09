/*
 * Posts playback timing and count events to the MGDCManager singleton through static nested
 * reporters. DeeplinkReporter and PlayVvReporter build and post one self-contained parameter map
 * per call, and DeeplinkReporter logs and drops costs outside the accepted range. The three
 * duration-style reporters each share one static params map. In each, start marks the first step
 * and creates the map, the report methods mark later steps, putParam fills the map, and finish
 * posts and drops it. One measurement therefore runs at a time, in the order start, steps, finish.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import android.util.Log;

import com.rallerel.oversea.report.MGDCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放相关的 APM 上报
 */
public class PlayReporter {

    /**
     * The two entry points that take no mod id delegate with modId 0, so 0 is posted when none is
     * given.
     */
    public static class DeeplinkReporter {
        public static void reportCost(String eventName, long costTime) {
            reportCostWithModId(eventName, costTime, 0);
        }

        public static void reportCostWithModId(String eventName, long costTime, int modId) {
            // Only costs strictly between 0 and MAX_COST_MS are posted. Values of 1 and 14999 go
            // through, while 0, negative values and 15000 are logged under TAG and dropped.
            if (costTime <= 0 || costTime >= MAX_COST_MS) {
                Log.e(TAG, "reportDeeplinkCost costTime:" + costTime);
                return;
            }

            // Each call builds a fresh map, so concurrent calls share no parameters; app_d carries
            // the cost as a boxed long.
            Map<String, Object> params = new HashMap<>();
            params.put("app_d", costTime);
            params.put("mod_id", modId);
            MGDCManager.getInstance().postEventExtras(eventName, params);
        }

        public static void reportVV(String eventName, long costTime, int vodVvType) {
            reportVVWithModId(eventName, costTime, vodVvType, 0);
        }

        public static void reportVVWithModId(String eventName, long costTime, int vodVvType, int modId) {
            if (costTime <= 0 || costTime >= MAX_COST_MS) {
                Log.e(TAG, "reportDeeplinkVV costTime:" + costTime);
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("app_d", costTime);
            params.put("vod_vv_type", vodVvType);
            params.put("mod_id", modId);
            MGDCManager.getInstance().postEventExtras(eventName, params);
        }
    }

    public static class FmPlayDurationReporter {
        public static final String EVENT_FM_PLAY_DURATION = "fm_play_duration";
        public static final String STEP_DURATION_START = "play_duration_start";
        public static final String STEP_SDK_INIT = "play_sdk_init";
        public static final String STEP_FST = "play_fst";
        public static final String STEP_PLAYER = "play_player";
        /**
         * Null until start runs and null again after finish; putParam writes only while it is
         * non-null.
         */
        public static Map<String, Object> sParams;

        /**
         * Passes true to updateDSourceWithReset for the opening step, while the later steps pass
         * false. Calling start again replaces the map and drops any params already set.
         */
        public static void start() {
            MGDCManager.getInstance().updateDSourceWithReset(EVENT_FM_PLAY_DURATION, STEP_DURATION_START, true);
            sParams = new HashMap<>();
        }

        public static void setPlayType(String playType) {
            putParam(PLAY_TYPE_KEY, playType);
        }

        public static void setSongId(String songId) {
            putParam(SONG_ID_KEY, songId);
        }

        /**
         * Does nothing when start has not run or finish has already run.
         */
        public static void putParam(String key, String value) {
            if (sParams != null) {
                sParams.put(key, value);
            }
        }

        public static void reportSdkInit() {
            MGDCManager.getInstance().updateDSourceWithReset(EVENT_FM_PLAY_DURATION, STEP_SDK_INIT, false);
        }

        public static void reportFirstFrame() {
            MGDCManager.getInstance().updateDSourceWithReset(EVENT_FM_PLAY_DURATION, STEP_FST, false);
        }

        public static void reportPlayerReady() {
            MGDCManager.getInstance().updateDSourceWithReset(EVENT_FM_PLAY_DURATION, STEP_PLAYER, false);
        }

        /**
         * Posts under the event name play_duration, and does so before checking sParams, so a
         * finish without start passes null to postEventExtras. The map is then cleared and
         * released.
         */
        public static void finish() {
            MGDCManager.getInstance().postEventExtras("play_duration", sParams);
            if (sParams != null) {
                sParams.clear();
                sParams = null;
            }
        }
    }

    public static class PlayDurationReporter {
        public static Map<String, Object> sParams;

        /**
         * Opens the play_duration timing with reset true and a fresh params map; reportAd,
         * reportInterrupted and reportReady add steps with reset false.
         */
        public static void start() {
            MGDCManager.getInstance().updateDSourceWithReset("play_duration", "play_start", true);
            sParams = new HashMap<>();
        }

        public static void setPlayType(String playType) {
            putParam(PLAY_TYPE_KEY, playType);
        }

        public static void setVideoId(String songId) {
            putParam(VIDEO_ID_KEY, songId);
        }

        public static void putParam(String key, String value) {
            if (sParams != null) {
                sParams.put(key, value);
            }
        }

        public static void reportAd() {
            MGDCManager.getInstance().updateDSourceWithReset("play_duration", "play_ad", false);
        }

        public static void reportInterrupted() {
            MGDCManager.getInstance().updateDSourceWithReset("play_duration", "play_interupted", false);
        }

        public static void reportReady() {
            MGDCManager.getInstance().updateDSourceWithReset("play_duration", "play_ready", false);
        }

        /**
         * Follows the same order as FmPlayDurationReporter.finish: it posts first, then clears and
         * nulls the shared map.
         */
        public static void finish() {
            MGDCManager.getInstance().postEventExtras("play_duration", sParams);
            if (sParams != null) {
                sParams.clear();
                sParams = null;
            }
        }
    }

    /**
     * Tracks the play_loaded timing the same way as PlayDurationReporter, using its own static
     * map.
     */
    public static class PlayLoadedReporter {
        public static Map<String, Object> sParams;

        public static void start() {
            MGDCManager.getInstance().updateDSourceWithReset("play_loaded", "play_loaded_start", true);
            sParams = new HashMap<>();
        }

        public static void setVideoId(String videoId) {
            putParam(VIDEO_ID_KEY, videoId);
        }

        public static void putParam(String key, String value) {
            if (sParams != null) {
                sParams.put(key, value);
            }
        }

        public static void reportAd() {
            MGDCManager.getInstance().updateDSourceWithReset("play_loaded", "play_loaded_ad", false);
        }

        public static void reportInterrupted() {
            MGDCManager.getInstance().updateDSourceWithReset("play_loaded", "play_loaded_interupted", false);
        }

        public static void reportReady() {
            MGDCManager.getInstance().updateDSourceWithReset("play_loaded", "play_loaded_ready", false);
        }

        /**
         * Posts only when start created a map, so a repeated finish, or one without start, posts
         * nothing.
         */
        public static void finish() {
            if (sParams != null) {
                MGDCManager.getInstance().postEventExtras("play_loaded", sParams);
                sParams.clear();
                sParams = null;
            }
        }
    }

    /**
     * Holds no state: each call marks play_vv_time, then posts a new map with play_type and
     * video_id.
     */
    public static class PlayVvReporter {
        public static void reportPlayVv(String videoId, String playType) {
            MGDCManager.getInstance().updateDSource("play_vv", "play_vv_time");
            Map<String, Object> params = new HashMap<>();
            params.put(PLAY_TYPE_KEY, playType);
            params.put(VIDEO_ID_KEY, videoId);
            MGDCManager.getInstance().postEventExtras("play_vv", params);
        }
    }

    /**
     * Exclusive upper bound for costTime in the deeplink reporters; the lower bound is also
     * exclusive, at 0.
     */
    public static final int MAX_COST_MS = 15000;
    public static final String TAG = "ApmReporter";
    /**
     * Key names shared by the nested reporters; the duration and loaded reporters use these to
     * write play_type and video_id into their params maps.
     */
    public static final String PLAY_TYPE_KEY = "play_type";
    public static final String REQ_STATE_KEY = "req_state";
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String REQ_STATE_0 = "0";
    public static final String REQ_STATE_1 = "1";
    public static final String REQ_STATE_2 = "2";
    public static final String REQ_STATE_3 = "3";
    public static final String TYPE_KEY = "type";

    public static final String SONG_ID_KEY = "song_id";


}
