/*
 * Runs a Downloader.requestResult call on whatever thread executes it and passes back the outcome
 * through the three arrays it is given. Each array acts as an out-parameter: ResultCaptureCallback
 * writes slot 0 of each, so every array must have length at least one.
 */
package com.cyvenor.downloader.download;

public class DownloadStarter implements Runnable {
    public final Downloader.InnerDownloadThread thread;
    public final String[] values;
    public final boolean[] done;
    public final String[] extra;

    public DownloadStarter(Downloader.InnerDownloadThread thread, String[] values, boolean[] done, String[] extra) {
        this.thread = thread;
        this.values = values;
        this.done = done;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The callback holds this starter, so its writes go into the same arrays the constructor
        // stored.
        Downloader.requestResult(thread.downloader, new ResultCaptureCallback(this));
    }
}
