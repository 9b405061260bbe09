package com.rallerel.oversea.ralnotix;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.task.http.HttpParams;

import app.data2.VideoPlayInfo;
import app.http.trace.HttpClient;
import app.util7.NetworkUtils;
import clip.ClipParser;

/**
 * The feed's play record store: a played feed video is kept in the local play history (as the VOD
 * page keeps its records, through ClipParser) and, for a signed-in user on a network, sent to the
 * play history's heartbeat.
 */
public class RalnotixPlayRecord {

    /**
     * One play of a feed video. watchTime and progress are the player's position and duration in
     * ms; playUrl holds the video's title and title its image, as RalnotixPlayRecordHelper fills
     * them.
     */
    public static class Entity {
        public int videoId;
        public int collectionId;
        public int seriesId;
        public int programId;
        public int pointId;
        public int pointType;
        public int resourceType;
        public boolean isSeries;
        public String playUrl;
        public String title;
        public int endFlag;
        public int watchTime;
        public int progress;
        public long timestamp;
    }

    public void savePlayRecord(Entity entity) {
        if (entity == null || entity.videoId == 0) {
            return;
        }
        syncPlayRecord(entity);
        reportPlayHeartbeat(entity);
    }

    /**
     * The local record, in the fields the VOD page writes: position and duration in seconds.
     */
    private void syncPlayRecord(Entity entity) {
        VideoPlayInfo record = new VideoPlayInfo();
        record.setSourceType(entity.videoId);
        record.setVideoName(entity.playUrl);
        record.setSourceUrl(entity.title);
        record.setBitrate(entity.programId);
        record.setFrameRate(entity.collectionId);
        record.setAudioChannels(entity.seriesId);
        record.setHeight(entity.progress / 1000);
        record.setQuality(Math.min(entity.watchTime, entity.progress) / 1000);
        record.setDuration(entity.timestamp);
        ClipParser.saveRecord(record);
    }

    private void reportPlayHeartbeat(Entity entity) {
        if (!NetworkUtils.isNetworkConnected() || !SessionManager.isLoggedIn()) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("vid", String.valueOf(entity.videoId));
        params.put("pid", String.valueOf(entity.programId));
        params.put("cid", String.valueOf(entity.collectionId));
        params.put("sid", String.valueOf(entity.seriesId));
        params.put("watchTime", Integer.valueOf(entity.watchTime / 1000));
        params.put("from", "2");
        params.put("isEnd", Integer.valueOf(entity.endFlag));
        new HttpClient(null).post("https://history.example/playHistory/v2/heartbeat", params, new JsonVoidCallBack());
    }
}
