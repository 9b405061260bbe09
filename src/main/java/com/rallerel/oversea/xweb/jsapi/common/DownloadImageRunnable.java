/*
 * Runnable that loads the bitmap at imageUrl with ImageLoader and passes the result to an
 * ImageDownloadCallback.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import app.glide.ImageLoader;

public class DownloadImageRunnable implements Runnable {
    public final SavePictureTask task;
    public final String imageUrl;

    public DownloadImageRunnable(SavePictureTask task, String imageUrl) {
        this.task = task;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Uses the task's module context, and the callback gets this runnable so it can reach the
        // task's module and activity.
        ImageLoader.loadBitmapWithContext(task.module.getContext(), imageUrl, new ImageDownloadCallback(this));
    }
}
