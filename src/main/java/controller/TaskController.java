package controller;

import au.DownloadTask;
import track.TrackLifecycle;

/**
 * Contract of a keeper of cache download tasks: whether a task is downloading, and stopping one
 * (the lifecycle hears of a stop that comes before the download completes).
 */
public interface TaskController {
    boolean isDownloading(DownloadTask downloadTask);

    boolean stopTask(DownloadTask downloadTask, TrackLifecycle pauseBeforeComplete);
}
