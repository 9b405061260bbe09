/*
 * Persistence hooks that add, remove, complete and update download models.
 */
package com.rallerel.oversea.offline.downloader;

public interface DownloadStore {
    void add(DownloadModel downloadModel);

    void remove(DownloadModel downloadModel);

    void complete(DownloadModel downloadModel);

    void update(DownloadModel downloadModel);
}
