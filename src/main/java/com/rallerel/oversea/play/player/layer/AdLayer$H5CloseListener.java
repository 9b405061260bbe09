/*
 * When the h5 page closes, base close handling runs first, then the layer's current web fragment
 * is hidden.
 */
package com.rallerel.oversea.play.player.layer;

import app.core.play.web.listener.WebCloseListener;

/**
 * h5 页面关闭的监听。
 *
 */
public class AdLayer$H5CloseListener extends WebCloseListener {
    public final AdLayer layer;

    public AdLayer$H5CloseListener(AdLayer adLayer) {
        this.layer = adLayer;
    }

    @Override
    public void onCloseH5() {
        super.onCloseH5();

        AdLayer.invokeHideFragment(layer, AdLayer.getWebFragment(layer));
    }

}
