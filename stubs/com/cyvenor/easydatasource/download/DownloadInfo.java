/*
 * Stand-in for com.cyvenor.easydatasource.download.DownloadInfo, a download request of the native
 * P2P data-source library's downloader (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** What to download. */
public class DownloadInfo {
    public String url;
    public String filePath;
}
