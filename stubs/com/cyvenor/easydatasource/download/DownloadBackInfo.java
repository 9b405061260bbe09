/*
 * Stand-in for com.cyvenor.easydatasource.download.DownloadBackInfo, the progress record of the
 * native P2P data-source library's downloader (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** Progress of one download. */
public class DownloadBackInfo {
    /** 1 while the task downloads; other values are the library's other task states. */
    public int status;
    /** Bytes per second; null when the library did not measure them. */
    public Long speed;
    /** Bytes per second of the VIP acceleration; null when there was none. */
    public Long vipSpeed;
    /** Bytes written so far; null when unknown. */
    public Long completeSize;
    /** Bytes of the whole file; null when unknown. */
    public Long totalSize;
    public String filePath;
    public String fileId;
    public String fileMD5;
    public int videoFormat;

    @Override
    public String toString() {
        return "DownloadBackInfo{status=" + status + ", " + completeSize + "/" + totalSize
                + ", speed=" + speed + ", vipSpeed=" + vipSpeed + ", fileId=" + fileId + "}";
    }
}
