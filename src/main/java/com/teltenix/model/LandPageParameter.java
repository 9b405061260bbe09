package com.teltenix.model;

/**
 * What the ad landing page is opened with: the URL, whether it is the encyclopedia page, whether
 * downloads are allowed and confirmed by a dialog first, and the click's uuid.
 */
public class LandPageParameter {
    private final String url;
    private final boolean isbaike;
    private final boolean supportDownloadDialog;
    private final boolean supportDownload;
    private final String uuid;

    public LandPageParameter(String url, boolean isbaike, boolean supportDownloadDialog,
                             boolean supportDownload, String uuid) {
        this.url = url;
        this.isbaike = isbaike;
        this.supportDownloadDialog = supportDownloadDialog;
        this.supportDownload = supportDownload;
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsbaike() {
        return isbaike;
    }

    public boolean isSupportDownloadDialog() {
        return supportDownloadDialog;
    }

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public String getUuid() {
        return uuid;
    }
}
