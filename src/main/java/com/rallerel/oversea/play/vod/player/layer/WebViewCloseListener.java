/*
 * When the H5 page asks to close, runs the base callback first and then hides the layer's web
 * fragment.
 */
package com.rallerel.oversea.play.vod.player.layer;

import app.webview.callback.EmptyWebViewCallback;

public class WebViewCloseListener extends EmptyWebViewCallback {
    private AdLayer layer;

    public WebViewCloseListener(AdLayer l){
        layer = l;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();
        AdLayer.dispatchHideFragment(layer, layer.webFragment);
    }
}
