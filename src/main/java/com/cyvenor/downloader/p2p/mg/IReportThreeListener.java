package com.cyvenor.downloader.p2p.mg;

/**
 * Told by the P2P download engine whether a task's third CDN report went out.
 */
public interface IReportThreeListener {

    void onReportThreeSuccess(int taskId);

    void onReportThreeFailed(int taskId, int errorCode);
}
