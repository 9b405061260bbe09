/*
 * Shows the long bottom download-failed toast; SavePictureTask queues it on the UI thread when the
 * JSON or a base64 image cannot be decoded.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import com.rallerel.oversea.xweb.R2;

import app.util7.ToastUtils;

public class DownloadFailToast implements Runnable {

    public final SavePictureTask task;

    public DownloadFailToast(SavePictureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showLongBottomResourceToast(R2.string.xweb_download_fail);
    }
}
