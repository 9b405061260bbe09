package com.cyvenor.downloader.p2p.mg;

/**
 * Told by the P2P download engine what happened to its tasks: offline (cache) downloads and
 * offline/online play.
 */
public interface IP2PListener {

    void onOfflineDownloadError(int taskID, int errorCode);

    void onOfflineDownloadFinish(int taskID);

    void onOfflineDownloadRemoved(int taskID);

    /**
     * {@code info} is the engine's progress text; the numbers may be 0 when only the text carries
     * the progress.
     */
    void onOfflineDownloadProgress(int taskID, long fileSize, int bitrate, long downloadSize, String info);

    void onOfflinePlayError(int taskID);

    void onOnlinePlayError(int taskID, int errorCode);
}
