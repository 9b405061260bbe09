/*
 * Bitmap listener for a DownloadImageRunnable: a failed load shows the download-failure toast, and
 * a loaded bitmap is saved to the album.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.ToastUtils;
import app.base.module.xweb.R;
import app.listener.BitmapListener;

public class ImageDownloadCallback implements BitmapListener {
    public final DownloadImageRunnable runnable;

    public ImageDownloadCallback(DownloadImageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onError() {
        ToastUtils.show(R.string.xweb_download_fail);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The module and activity come from the task held by the runnable.
        runnable.task.module.savePictureToAlbum(runnable.task.activity, bitmap);
    }
}
