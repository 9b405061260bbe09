/*
 * Dismiss listener that reports stat event 80601 and builds an order URL from the pay URL and the
 * current video's id and clip id. It appends &ftype=6 and opens the result in /xweb/XWebActivity
 * from the page context.
 */
package com.rallerel.oversea.play.player.layer.control;

import lib.common.business.event.stat.StatReporter;
import lib.common.play.pay.guide.vipdialog.VipDismissListener;
import app.router2.Router;
import app.pay2.PayUrls;

public class WebAuthCallback implements VipDismissListener {

    public final ControlLayer layer;

    public WebAuthCallback(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onDismiss() {
        StatReporter.reportEvent("80601");
        // Video info is read at dismissal time, so both ids come from the video current at that
        // moment.
        String orderUrl = ControlLayer.buildOrderUrl(layer, PayUrls.getPayUrl(),
                ControlLayer.getVideoInfo(layer).mVideoId,
                ControlLayer.getVideoInfo(layer).mClipId) + "&ftype=6";
        new Router.RouteBuilderImpl()
                .setPath("/xweb/XWebActivity")
                .withString("url", orderUrl)
                .build()
                .navigate(ControlLayer.getPageContext(layer));
    }
}
