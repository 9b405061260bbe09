/*
 * Keeps a static list of downloaded video ids. refresh reloads it from DownloaderManager, and
 * containsVideoId checks against the last loaded list.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import app.util7.CollectionUtils;

import com.rallerel.oversea.offline.downloader.DownloaderManager;

import java.util.List;

public class DownloadCache {
    public static List<String> downloadedVideoIds;

    public static void refresh() {
        DownloadCache.downloadedVideoIds = null;
        DownloadCache.downloadedVideoIds = DownloaderManager.getInstance().getDownloadVideoIdList();
    }

    public static boolean containsVideoId(final String videoId) {
        // Since ^ binds tighter than &&, this reads as "not isEmpty, and contains". contains is
        // reached only for a list that isEmpty reports as non-empty, and ids added after the last
        // refresh are missed.
        return CollectionUtils.isEmpty(DownloadCache.downloadedVideoIds) ^ true && DownloadCache.downloadedVideoIds.contains(videoId);
    }
}
