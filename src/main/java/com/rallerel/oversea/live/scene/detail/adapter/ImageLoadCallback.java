/*
 * Forwards a failed image load for one url to the adapter's list helper, while successful loads do
 * nothing.
 */
package com.rallerel.oversea.live.scene.detail.adapter;

import app.listener.ResultListener;

public class ImageLoadCallback implements ResultListener {

    final LiveCameraAdapter adapter;
    final String url;

    public ImageLoadCallback(LiveCameraAdapter helper, String url) {
        this.adapter = helper;
        this.url = url;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        // With no list helper set, the error is dropped.
        if (adapter.getListHelper() != null) {
            adapter.getListHelper().onLoadError("commonadapter ImageView icon " + url);
        }
    }
}
