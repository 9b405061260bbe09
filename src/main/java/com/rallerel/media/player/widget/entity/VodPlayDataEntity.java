package com.rallerel.media.player.widget.entity;

/**
 * What the player needs to know of a VOD (or live) source beyond its URL, for the P2P task that
 * may read it: which video and definition it is, the file's hash, the CDN's flow tag and play
 * info, and the play session's suuid.
 */
public class VodPlayDataEntity {

    public String videoId = "";
    public int definition;
    /** The definition's level among the video's definitions. */
    public int defLevel;
    public String videoUrl = "";
    /** Hash of the video file, the P2P task's key. */
    public String hash = "";
    /** The flow tag the CDN put in the URL answer. */
    public String flowTagWithUrl = "";
    /** "1" when the URL is served by another CDN than the main one. */
    public String isothercdn;
    /** The CDN's play info of the URL answer. */
    public String pInfo;
    public String suuid = "";
    /** The adaptive bitrate task's tag, empty without one. */
    public String abrTag = "";
    /** The live channel type, for live sources. */
    public int liveType;
    /** Whether a live source is the main camera. */
    public boolean mainCamara;
    /** Seconds of the source the P2P task fetches ahead before play starts. */
    public int p2pPreHeatTime;
    /** Whether the item is the one playing now (not a preloaded neighbour). */
    public boolean jbpCurrentPlay;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setFlowTagWithUrl(String flowTagWithUrl) {
        this.flowTagWithUrl = flowTagWithUrl;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }

    public void setpInfo(String pInfo) {
        this.pInfo = pInfo;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setP2pPreHeatTime(int p2pPreHeatTime) {
        this.p2pPreHeatTime = p2pPreHeatTime;
    }

    public void setJBPCurrentPlay(boolean currentPlay) {
        this.jbpCurrentPlay = currentPlay;
    }
}
