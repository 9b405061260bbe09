/*
 * Runnable that builds the Glide singleton for the application. ImageLoaderStartUp queues it on
 * the thread manager right after the image library is initialized.
 */
package com.rallerel.oversea.starter.startup.task;

import com.bumptech.glide.Glide;
import com.rallerel.oversea.starter.ImgoApplication;

public class GlideWarmupTask implements Runnable {
    public final ImageLoaderStartUp up;

    public GlideWarmupTask(ImageLoaderStartUp up) {
        this.up = up;
    }

    @Override
    public void run() {
        // Builds the Glide singleton off the main thread
        Glide.get(ImgoApplication.getApplication());
    }

}
