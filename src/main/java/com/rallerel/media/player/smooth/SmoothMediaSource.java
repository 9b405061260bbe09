package com.rallerel.media.player.smooth;

import com.rallerel.media.report.ReportParams;

/**
 * A source to switch to without stopping playback (definition change), with the facts about it
 * that the play reports need.
 */
public class SmoothMediaSource {

    private final int type;
    private final String url;
    private final String proxyUrl;
    private final ReportParams reportParams = new ReportParams();

    /**
     * @param type     data source type (0: plain URL)
     * @param url      the URL the kernel plays
     * @param proxyUrl the same source through the local proxy, or url itself
     */
    public SmoothMediaSource(int type, String url, String proxyUrl) {
        this.type = type;
        this.url = url;
        this.proxyUrl = proxyUrl;
    }

    public String getUrl() {
        return url;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }
}
