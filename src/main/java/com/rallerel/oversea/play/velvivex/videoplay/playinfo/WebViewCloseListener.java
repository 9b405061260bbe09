package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import app.webview.LifecycleCallback;

/**
 * When the H5 page closes, marks the helper's most recent web fragment inactive.
 */
public class WebViewCloseListener extends LifecycleCallback {
    public final SidelightsAdHelper helper;
    public WebViewCloseListener(SidelightsAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();
        SidelightsAdHelper.getWebFragment(helper).setActive(false);
    }
}
