/*
 * Stand-in for com.cyvenor.easydatasource.download.DownloadBackInfo, the progress record of the
 * native P2P data-source library's downloader (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** Progress of one download. */
public class DownloadBackInfo {
    public long downloadedSize;
    public long totalSize;

    @Override
    public String toString() {
        return "DownloadBackInfo{" + downloadedSize + "/" + totalSize + "}";
    }
}
