package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * One clip card of an inner feed: title, cover, duration in seconds, the ids that identify the
 * clip, and the page it opens.
 */
public class InnerFeedInfo implements Serializable, JsonInterface {
    private String title;
    private String coverUrl;
    private int duration;
    private String clipId;
    private String partId;
    private String plId;
    private LandPage landpage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public LandPage getLandpage() {
        return landpage;
    }

    public void setLandpage(LandPage landpage) {
        this.landpage = landpage;
    }
}
