/*
 * SavePictureTask starts this on the UI thread for non-data URLs; it asks ImageLoader to fetch the
 * URL as a bitmap and sends the result to LoadImageCallback.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import com.cyvenor.imagelib.ImageLoader;

public class LoadImageRunnable implements Runnable {

    public final String imgUrl;
    public final SavePictureTask task;

    public LoadImageRunnable(SavePictureTask task, String imgUrl){
        this.task = task;
        this.imgUrl = imgUrl;
    }

    @Override
    public void run(){
        ImageLoader.loadBitmap(task.module.getContext(), imgUrl, new LoadImageCallback(this));
    }
}
