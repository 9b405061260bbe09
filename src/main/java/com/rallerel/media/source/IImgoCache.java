package com.rallerel.media.source;

/**
 * A cache that fetches the start of HLS videos ahead of playing them: the first segments of a
 * playlist and a local playlist over them.
 */
public interface IImgoCache {

    void setTaskCallback(TaskCallback callback);

    /**
     * Starts fetching the task's segments; the callback hears how it went.
     */
    void cache(CacheTask task);

    /**
     * The stages of a task, told on the main thread: onStart, then onSuccess or onFailed, then
     * onFinish.
     */
    interface TaskCallback {
        void onStart(CacheTask task);

        void onSuccess(CacheTask task);

        void onFailed(CacheTask task);

        void onFinish(CacheTask task);
    }
}
