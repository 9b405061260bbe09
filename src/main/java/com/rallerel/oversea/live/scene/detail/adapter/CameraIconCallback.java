/*
 * Image-load callback passed by LiveCameraAdapter when it loads a camera cover: success does
 * nothing, and a failure logs the image URL through the adapter's debug logger, but only when that
 * logger is not null.
 */
package com.rallerel.oversea.live.scene.detail.adapter;

import app.image.callback.BaseCallback;

public class CameraIconCallback implements BaseCallback {
    public final LiveCameraAdapter adapter;
    public final String url;

    public CameraIconCallback(LiveCameraAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        if (LiveCameraAdapter.getDebugLogger(adapter) != null) {
            LiveCameraAdapter.getDebugLogger(adapter).logError("commonadapter ImageView icon " + url);
        }
    }
}
