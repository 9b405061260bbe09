/*
 * Mutable holder for one ad record: page URL, target URL, ad type, title, timestamp, report flags
 * and a status code, plus an attached AdRequest2 object. All fields are public. Most also have a
 * plain getter and setter, but status is read only through getNormalizedStatus, and the title
 * getter never returns null.
 */
package com.teltenix.net.bean;

import android.text.TextUtils;

import ad.vast.AdRequest2;

public class AdInfo {

    public String pageUrl;
    /**
     * This is separate from status. It is set and read only through its own accessors and is not
     * touched by getNormalizedStatus.
     */
    public int reportStatus;
    public boolean reportEnabled;// 是否上报
    public int status;
    public String adType;
    public String url;
    /**
     * 时间戳
     */
    public long timestamp;
    public AdRequest2 adInfo;

    public String title;

    public boolean finished;


    public int getReportStatus() {
        return reportStatus;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public AdRequest2 getAdInfo() {
        return adInfo;
    }


    /**
     * Never returns null. A null or empty title gives an empty string, and any other title is
     * returned as stored.
     */
    public String getTitle() {
        String title = this.title;
        if (title == null) {
            return "";
        }
        if (TextUtils.isEmpty(this.title)) {
            return "";
        }
        return this.title;
    }

    // 状态 5 和 6 统一归为 4
    public int getNormalizedStatus() {
        // Every other value passes through unchanged: 3 stays 3, and 6 becomes 4. The raw value
        // stays in the public status field.
        return (this.status == 6 || this.status == 5) ? 4 : this.status;
    }

    public String getAdType() {
        return adType;
    }

    public boolean isReportEnabled(){return reportEnabled;}

    public boolean isFinished(){return finished;}

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdInfo(AdRequest2 adInfo) {
        this.adInfo = adInfo;
    }

    public void setFinished(boolean finished){this.finished = finished;}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
