/*
 * Overrides twelve DownloadListener2 callbacks with empty bodies and holds no fields. One instance
 * can therefore be handed to any number of tasks, and no call on it has any effect.
 */
package com.rallerel.oversea.offline.downloader;

import com.cyvenor.downloader.download.DownloadListener2;
import task.DownloadTask;

/**
 * Download listener that ignores every callback.
 */
public class NoOpDownloadListener implements DownloadListener2 {
    @Override
    public void onDownloadRequest(int taskId, DownloadTask task, String mediaId) {

    }

    @Override
    public void onDownloadResume(int taskId, DownloadTask task, String mediaId) {


    }

    @Override
    public void onDownloadProgress(int taskId, DownloadTask task, String mediaId) {


    }

    @Override
    public void onDownloadSlow(int taskId, DownloadTask task, String mediaId) {

    }

    /**
     * The ip value is dropped along with the other arguments.
     */
    @Override
    public void onFreeFailed(int taskId, DownloadTask task, String mediaId, String ip) {

    }

    @Override
    public void onDownloadMD5CheckFinish(int taskId, DownloadTask task) {

    }

    /**
     * errorCode and errorMessage are discarded, so a failure reported here leaves no trace from
     * this listener.
     */
    @Override
    public void onDownloadError(int taskId, DownloadTask task, int errorCode, String errorMessage) {

    }

    @Override
    public void onDownloadFinish(int taskId, DownloadTask task) {

    }

    @Override
    public void onRemove(int taskId, DownloadTask task) {


    }

    @Override
    public void onReportThreeSuccess(int taskId, DownloadTask task) {

    }

    /**
     * errorCode is ignored like every other argument.
     */
    @Override
    public void onReportThreeFailed(int taskId, DownloadTask task, int errorCode) {


    }

    @Override
    public void onPlayError(int taskId, DownloadTask task) {

    }
}
