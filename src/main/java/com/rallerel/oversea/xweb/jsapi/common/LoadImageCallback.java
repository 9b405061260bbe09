/*
 * Receives the result of loading a remote image: a loaded bitmap goes through the runnable's task
 * to savePictureToAlbum with that task's activity, and a load error shows the download-failed
 * toast.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.graphics.Bitmap;

import com.rallerel.oversea.xweb.R2;

import app.image.callback.BitmapCallback;

import app.util7.ToastUtils;

public class LoadImageCallback implements BitmapCallback {

    public final LoadImageRunnable runnable;

    public LoadImageCallback(LoadImageRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onError() {
        ToastUtils.showLongBottomResourceToast(R2.string.xweb_download_fail);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        runnable.task.module.savePictureToAlbum(runnable.task.activity, bitmap);
    }
}
