package com.rallerel.oversea.me.jumper;

import android.net.Uri;
import android.text.TextUtils;

public class SchemeUrls {

    public static final String SCHEME = "omgotv://";
    // 直播
    public static final String LIVE_PLAYER = "livePlayer";
    // 播放器
    public static final String PLAYER = "player";
    // 播放记录
    public static final String PLAY_RECORD = "playrecord";
    // 本地缓存
    public static final String PLAY_COLLECTION = "playcollection";
    // 网页
    public static final String WEBVIEW = "webview";
    //离线模式
    public static final String OFFLINE = "offline";

    /**
     * 播放器需要传入的参数
     */
    public static class PlayerParams {
        public String videoId;
        public String clipId;
        public String plId;
        public String fpn;
        public String fpa;
        public String commentId;
        public String startTime;
        public String prseqid;

        /**
         * Appends "&key=value" for each non-empty field in a fixed order, then drops the first "&"
         * so the result starts with a key. Values go in as given, without encoding. Example:
         * videoId "12" and startTime "30" give "videoId=12&start_time=30". With every field empty
         * it returns "", and the player URL then ends in "?".
         */
        public String buildQuery() {
            String query = "";
            if (!TextUtils.isEmpty(videoId)) {
                query += "&videoId=" + videoId;
            }
            if (!TextUtils.isEmpty(plId)) {
                query += "&plId=" + plId;
            }
            if (!TextUtils.isEmpty(clipId)) {
                query += "&clipId=" + clipId;
            }
            if (!TextUtils.isEmpty(commentId)) {
                query += "&commentId=" + commentId;
            }
            if (!TextUtils.isEmpty(startTime)) {
                // The query key is start_time, not the field name.
                query += "&start_time=" + startTime;
            }
            if (!TextUtils.isEmpty(fpn)) {
                query += "&fpn=" + fpn;
            }
            if (!TextUtils.isEmpty(fpa)) {
                query += "&fpa=" + fpa;
            }
            if (!TextUtils.isEmpty(prseqid)) {
                query += "&prseqid=" + prseqid;
            }
            // replaceFirst takes a regex, but "&" has no special meaning there, so only the
            // leading separator is removed.
            return query.replaceFirst("&", "");
        }

        /**
         * Each setter returns this so that calls can be chained.
         */
        public PlayerParams setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public PlayerParams setPlId(String plId) {
            this.plId = plId;
            return this;
        }

        public PlayerParams setClipId(String clipId) {
            this.clipId = clipId;
            return this;
        }

        public PlayerParams setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public PlayerParams setFpn(String fpn) {
            this.fpn = fpn;
            return this;
        }

        public PlayerParams setFpa(String fpa) {
            this.fpa = fpa;
            return this;
        }

        public PlayerParams setCommentId(String commentId) {
            this.commentId = commentId;
            return this;
        }

        public PlayerParams setPrseqid(String prseqid) {
            this.prseqid = prseqid;
            return this;
        }
    }

    public static String buildLivePlayerUrl(String activityId, String cameraId) {
        // Type is always "2". The ids are joined as given, so a null id becomes the text "null".
        return SCHEME + LIVE_PLAYER + "?activityId=" + activityId + "&cameraId=" + cameraId + "&type=" + "2";
    }

    public static String buildPlayerUrl(PlayerParams params) {
        return SCHEME + PLAYER + "?" + params.buildQuery();
    }

    public static String buildPlayRecordUrl() {
        return SCHEME + PLAY_RECORD;
    }

    public static String buildPlayCollectionUrl() {
        return SCHEME + PLAY_COLLECTION;
    }

    public static String buildWebviewUrl(String targetUrl) {
        // Uri.encode percent-encodes the target so that its own "?", "&" and "=" do not split the
        // outer query.
        return SCHEME + WEBVIEW + "?url=" + Uri.encode(targetUrl);
    }

    public static String buildOfflineUrl() {
        return SCHEME + OFFLINE;
    }
}
