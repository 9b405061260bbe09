/*
 * Receives the result of a bitmap load. On success it saves the bitmap to the album through the
 * module and activity of the loader's task; on failure it shows a download-failed toast.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.graphics.Bitmap;

import com.rallerel.oversea.xweb.R;

import imageload.BitmapLoadListener;

import app.device.ToastUtil;

public class ImageLoadCallback implements BitmapLoadListener {

    public final LoadImageRunnable loader;
    public ImageLoadCallback(LoadImageRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        loader.task.module.savePictureToAlbum(loader.task.activity, bitmap);
    }

    @Override
    public void onError() {
        ToastUtil.show(R.string.xweb_download_fail);
    }
}
