/*
 * Stand-in for com.cyvenor.easydatasource.download.DownloadInitInfo, the downloader settings of
 * the native P2P data-source library (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** Downloader settings. */
public class DownloadInitInfo {
    public int maxDownloadTaskNum;
    public String downloadDirPath;
    public int videoType;
    /** The server-side settings string handed to the library. */
    public String serverConfig;
}
