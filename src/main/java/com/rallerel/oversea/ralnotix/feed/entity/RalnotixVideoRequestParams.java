package com.rallerel.oversea.ralnotix.feed.entity;

/**
 * What a feed video's play task is started with (SuperVideoTask.startTask): the item's state
 * (id, point, tip, count ...) plus where the request comes from and how the video is to be
 * played. The id is the video id.
 */
public class RalnotixVideoRequestParams extends FeedItemState {

    public String layerId;
    public int source;
    public int playType;
    public int startType;
    public int startTime;
    public boolean firstData;
    public boolean qs;
    public int networkType;
    public String requestUrl;

    public void setVideoId(String videoId) {
        setId(videoId);
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * The play type set by the page (1 resumes the player where it stopped).
     */
    public int getPlayMode() {
        return playType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    /**
     * Start position in the video, as the page received it.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Whether the item is the first one of the previous page of the feed.
     */
    public void setFirstData(boolean firstData) {
        this.firstData = firstData;
    }

    public boolean isQs() {
        return qs;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
