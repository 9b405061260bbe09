/*
 * Callbacks for a countdown, both declared to run on a worker thread.
 */
package com.rallerel.oversea.offline.downloader;

import androidx.annotation.WorkerThread;

public interface CountdownListener {
    @WorkerThread
    void onFinish();

    @WorkerThread
    void onTick(int tick);
}
