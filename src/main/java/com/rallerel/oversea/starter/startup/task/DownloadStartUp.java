/*
 * Singleton that, on init, looks up the PlayProvider registered at route "/play/provider" through
 * ARouter and asks it to refresh downloads. If the lookup returns null, init does nothing and logs
 * nothing.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.route2.PlayProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class DownloadStartUp {

    /**
     * INSTANCE is built when this holder class is first loaded, which happens once, on the first
     * getInstance call.
     */
    public static final class SingletonHolder {
        public static final DownloadStartUp INSTANCE = new DownloadStartUp();

        public static DownloadStartUp getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadStartUp getInstance() {
        return SingletonHolder.getInstance();
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        PlayProvider provider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        if (provider != null) {
            LogPrinter.print(0, "DownloadStartUp", "init() start");
            provider.refreshDownloads();
        }
    }

}
