package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import app.webview2.WebViewCallbackAdapter;

/**
 * When the H5 page closes, marks the helper's most recent web fragment inactive: no longer
 * visible to the user, so its web view pauses.
 */
public class WebViewCloseListener extends WebViewCallbackAdapter {
    public final SidelightsAdHelper helper;
    public WebViewCloseListener(SidelightsAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();
        SidelightsAdHelper.getWebFragment(helper).setUserVisibleHint(false);
    }
}
