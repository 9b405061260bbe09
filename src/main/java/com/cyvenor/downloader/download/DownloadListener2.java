/*
 * Receives download lifecycle events. Every callback gets the int id and the DownloadTask it
 * concerns, so one listener can serve many downloads at once.
 */
package com.cyvenor.downloader.download;

import task.DownloadTask;

public interface DownloadListener2 {
    void onDownloadRequest(int id, DownloadTask task, String message);

    /**
     * Progress arrives as text, not a number, so listeners must parse it themselves if they need
     * arithmetic.
     */
    void onDownloadProgress(int id, DownloadTask task, String progress);

    void onDownloadMD5CheckFinish(int id, DownloadTask task);

    void onDownloadFinish(int id, DownloadTask task);

    void onDownloadSlow(int id, DownloadTask task, String message);

    void onDownloadError(int id, DownloadTask task, int errorCode, String message);

    void onDownloadResume(int id, DownloadTask task, String message);

    void onRemove(int id, DownloadTask task);

    void onPlayError(int id, DownloadTask task);

    /**
     * Unlike onDownloadError, the code here is a String.
     */
    void onFreeFailed(int id, DownloadTask task, String code, String message);

    void onReportThreeSuccess(int id, DownloadTask task);

    void onReportThreeFailed(int id, DownloadTask task, int code);
}
