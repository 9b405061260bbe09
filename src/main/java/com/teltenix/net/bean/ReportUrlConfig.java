/*
 * Bundles the ad's impression URLs, click URLs and a two-level map of tracking URLs, with an
 * optional timeout. The lists and map are stored as passed, so later changes the caller makes to
 * them show through here.
 */
package com.teltenix.net.bean;

import java.util.List;
import java.util.Map;

public class ReportUrlConfig {

    public List<String> impressionUrls;
    public List<String> clickUrls;
    /**
     * Two string keys lead to a list of URLs. There is no setter, so this only changes through a
     * constructor or a direct write to the public field.
     */
    public Map<String, Map<String, List<String>>> trackingUrls;
    public long timeout;
    /**
     * Leaves timeout at 0, the default for a long field. Use the four-argument constructor or
     * setTimeout to give it a value.
     */
    public ReportUrlConfig(List<String> impressionUrls, List<String> clickUrls, Map<String, Map<String, List<String>>> trackingUrls){
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
        this.trackingUrls = trackingUrls;
    }

    public List<String> getImpressionUrls () {
        return impressionUrls;
    }

    public List<String> getClickUrls () {
        return clickUrls;
    }

    public Map<String, Map<String, List<String>>> getTrackingUrls () {
        return trackingUrls;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
    public ReportUrlConfig(List<String> impressionUrls, List<String> clickUrls, Map<String, Map<String, List<String>>> trackingUrls, long timeout){
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
        this.trackingUrls = trackingUrls;
        this.timeout = timeout;
    }
}
