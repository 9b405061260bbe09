/*
 * Runnable that shows the download-failed toast when run; run never reads the held task.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import com.rallerel.oversea.xweb.R;

import app.device.ToastUtil;

public class ShowDownloadFailRunnable implements Runnable {
    public final SavePictureTask task;

    public ShowDownloadFailRunnable(SavePictureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(R.string.xweb_download_fail);
    }
}
