/*
 * Plain holder for one live stream source: live id, rate, source id, container format and stream
 * address.
 */
package com.rallerel.mglive.data;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public class LiveUrlModel implements IProguard {
    private String tvLiveId;
    /**
     * Starts as "low", so getTvRate returns that until setTvRate is called; setting null replaces
     * the default with null.
     */
    private String tvRate = "low";//默认为low 低码率
    private String tvsourceid;
    /**
     * Free text; nothing here checks it against known formats.
     */
    private String format;//封装格式
    private String url;//直播流

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTvLiveId() {
        return tvLiveId;
    }


    public String getTvRate() {
        return tvRate;
    }

    public String getTvsourceid() {
        return tvsourceid;
    }


    public void setTvLiveId(String tvLiveId) {
        this.tvLiveId = tvLiveId;
    }


    public void setTvRate(String tvRate) {
        this.tvRate = tvRate;
    }


    public void setTvsourceid(String tvsourceid) {
        this.tvsourceid = tvsourceid;
    }
}
