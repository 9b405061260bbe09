/*
 * VIP dialog callback that, when VIP is required, opens /xweb/XWebActivity with the URL from
 * ControlLayer.fetchHdrVipJumpUrl, navigating from the layer's activity.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import route.Router;

public class VipDialogWebCallback implements CommonPlayVipDialog.Callback2 {

    public final ControlLayer layer;

    public VipDialogWebCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onVipRequired() {
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", ControlLayer.fetchHdrVipJumpUrl(layer))
                .build()
                .navigateFrom(ControlLayer.getActivity2(layer));
    }
}
