/*
 * Dialog action listener that routes to /xweb/XWebActivity with the layer's VIP URL as the url
 * extra, navigating from the host activity.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.views.CommonPlayVipDialog;

import app.router2.Router;

public class VipWebListener implements CommonPlayVipDialog.VipActionListener {

    public final ControlLayer layer;

    public VipWebListener(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onAction() {
        new Router.RouteBuilderImpl()
                .setPath("/xweb/XWebActivity")
                .withString("url", ControlLayer.getVipUrl(layer))
                .build()
                .navigate(ControlLayer.getHostActivity(layer));
    }
}
