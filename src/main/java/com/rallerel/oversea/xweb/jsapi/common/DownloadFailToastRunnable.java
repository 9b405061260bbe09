/*
 * Runnable that, when run, shows the download-failure toast from the string resources.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.xweb.R;

public class DownloadFailToastRunnable implements Runnable {
    /**
     * Task this failure toast belongs to.
     */
    public final SavePictureTask task;

    public DownloadFailToastRunnable(SavePictureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.show(R.string.xweb_download_fail);
    }
}
