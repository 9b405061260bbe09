/*
 * Web view callback that runs the base close handling and then hides the fragment's first float
 * layer when the H5 page closes.
 */
package com.rallerel.oversea.play.vod.details;

import app.webview.callback.EmptyWebViewCallback;

/**
 * H5页面关闭
 */
public class H5CloseListener extends EmptyWebViewCallback {
    public final DetailsFragment fragment;

    public H5CloseListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();
        fragment.hideFirstFloat();
    }
}
