/*
 * Caches the downloaded video IDs reported by DownloaderManager in a static list, and
 * isDownloadVideoId answers only from that cache. Call refreshDownloadVideoIds first, or new
 * downloads go unseen.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.rallerel.oversea.offline.downloader.DownloaderManager;

import java.util.List;

import app.util7.CollectionUtils;

public class DownloadedVideoIds {

    public static List<String> downloadVideoIds;

    public static void refreshDownloadVideoIds() {
        downloadVideoIds = null;
        downloadVideoIds = DownloaderManager.getInstance().getDownloadVideoIdList();
    }

    public static boolean isDownloadVideoId(String videoId) {
        // A null or empty cache, as before any refresh, makes every lookup return false.
        if (CollectionUtils.isEmpty(downloadVideoIds)) {
            return false;
        }

        return downloadVideoIds.contains(videoId);
    }
}
