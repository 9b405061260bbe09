/*
 * Stand-in for com.cyvenor.easydatasource.download.IDownloadMessageListener, the download callback
 * of the native P2P data-source library (not served by any registry).
 */
package com.cyvenor.easydatasource.download;

/** Progress of a download task of the library. */
public interface IDownloadMessageListener {

    void onDownloadProgress(int taskID, DownloadBackInfo info, String extInfo);

    void onDownloadError(int taskID, int errorCode, String msg);

    void onDownloadFinish(int taskID, String filePath);

    void onDownloadMD5CheckFinish(int taskID, DownloadBackInfo info);

    void onDownloadBusiness(int taskID, int bType, String url, String msg);

    void onReportThreeSuccess(int taskID, DownloadBackInfo info);
}
