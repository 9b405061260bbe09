/*
 * Holds one group of ad items together with report URLs keyed by event type. Items are appended
 * one at a time through addItem or replaced all at once through setItems. Tracking URLs are added
 * per type, with empty and duplicate URLs skipped. The plain ints total, index and repeat are
 * carried along with the group and are not read by any of its own methods.
 */
package com.teltenix.model;

import android.text.TextUtils;

import ads.report.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdGroup {
    public int total;
    public int index;
    /**
     * getItems hands out this live list, so anything a caller adds to or removes from it changes
     * the group.
     */
    public List<AdMediaInfo2> items = new ArrayList<>();
    /**
     * Maps an event type to its report URLs; getTrackingUrlMap returns this same map, not a copy.
     */
    public Map<String, List<String>> trackingUrls = new HashMap<>();
    /**
     * Starts at 1, so a group that is never given a repeat value reports 1 rather than 0.
     */
    public int repeat = 1;
    public static final String DEFAULT_KEY = "[DEFAULT]";

    /**
     * Null or empty URLs are ignored, and a URL already listed under the same type is not added
     * again. Nothing is added if the helper returns no list for the type.
     */
    public void addTrackingUrl(String type, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<String> trackingUrlList = ReportUtils.getOrCreateStringList(trackingUrls, type);
        if (trackingUrlList != null && !trackingUrlList.contains(url)) {
            trackingUrlList.add(url);
        }
    }

    public void addItem(AdMediaInfo2 item) {
        items.add(item);
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Looks up the list stored under a null key.
     */
    public List<String> getDefaultTrackingUrls() {
        return getTrackingUrls(null);
    }

    public List<String> getTrackingUrls(String key) {
        return ReportUtils.getOrCreateStringList(trackingUrls, key);
    }

    public Map<String,List<String>> getTrackingUrlMap(){
        return trackingUrls;
    }

    public List<AdMediaInfo2> getItems() {
        return items;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItems(List<AdMediaInfo2> items) {
        this.items = items;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }
}
