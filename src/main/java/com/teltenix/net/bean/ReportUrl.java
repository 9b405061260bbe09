package com.teltenix.net.bean;

/**
 * One third-party monitoring URL of an ad, with the macros still in it.
 */
public class ReportUrl {
    private final String url;

    public ReportUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
