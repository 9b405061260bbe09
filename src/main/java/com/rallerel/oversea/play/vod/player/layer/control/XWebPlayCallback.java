/*
 * Download-dismiss callback that, on finish, sets the reporter location, builds a VIP center URL
 * from the layer's start info and opens it in /xweb/XWebActivity.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import config.VipUrls;
import app.download.vip.DownloadDismissCallback;
import app.vip.report.VipPlayReporter;
import route.Router;

public class XWebPlayCallback implements DownloadDismissCallback {

    public final ControlLayer layer;

    public XWebPlayCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onFinish() {
        VipPlayReporter.setClocation("80601");
        // concatStrings combines the VIP center URL with the start info's video and clip ids, and
        // &ftype=6 is then appended to the result unchanged.
        String playUrl = ControlLayer.concatStrings(layer, VipUrls.getVipCenterUrl(), ControlLayer.getStartInfo(layer).mVideoId, ControlLayer.getStartInfo(layer).mClipId);
        String finalUrl = playUrl + "&ftype=6";
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", finalUrl)
                .build()
                .navigateFrom(ControlLayer.getActivity(layer));
    }
}
