/*
 * Lazily created singleton that configures the image library. init builds an ImageLibSource with
 * the device id and a stored net-capture flag, initializes ImageLoader with the application, and
 * then queues a GlideWarmupTask on the thread manager.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import logging.LogPrinter;

public class ImageLoaderStartUp {
    public static ImageLoaderStartUp instance;

    public static ImageLoaderStartUp getInstance() {
        if (instance == null) {
            instance = new ImageLoaderStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        LogPrinter.print(0, "ImageLoaderStartUp", "init() start");
        ImageLoader.ImageLibSource imageLibSource = new ImageLoader.ImageLibSource();
        imageLibSource.setDeviceId(DeviceInfo.getDeviceId());
        // A missing preference reads as false, so net capture stays off unless the key was stored
        // as true.
        imageLibSource.setNetCapture(PrefsKeys.getBooleanOrFalse("allpw_net_capture"));
        ImageLoader.init(ImgoApplication.getApplication(), imageLibSource);
        // The warm-up is queued only after ImageLoader.init returns, so Glide is built after the
        // image library is set up.
        ThreadManager.execute(new GlideWarmupTask(this));
    }

}
