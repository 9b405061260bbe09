/*
 * Stand-in for com.cyvenor.easydatasource.download.DownloadInfo, a download request of the native
 * P2P data-source library's downloader (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** What to download. */
public class DownloadInfo {
    public String videoId;
    public int definition;
    public int mediaType;
    public int videoFormat;
    /** 1 when the download runs on free (carrier-paid) traffic, 0 otherwise. */
    public int extra;
    public String filePath;
}
