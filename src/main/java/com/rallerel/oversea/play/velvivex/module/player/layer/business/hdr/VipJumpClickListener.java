/*
 * Handles a click by hiding the HDR introduction view through its listener, opening an in-app web
 * page at a VIP URL and then reporting the click.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.util7.CollectionUtils;

import im.Router;

public class VipJumpClickListener implements View.OnClickListener {
    public final NBHDRIntroduceView hdrView;
    public final HDRIntroduceInfo hdrInfo;

    public VipJumpClickListener(NBHDRIntroduceView hdrView, HDRIntroduceInfo hdrInfo) {
        this.hdrView = hdrView;
        this.hdrInfo = hdrInfo;
    }

    @Override
    public void onClick(View v) {
        if (NBHDRIntroduceView.getListener(hdrView) != null) {
            NBHDRIntroduceView.getListener(hdrView).hideHdrIntroduceView();
        }

        // The URL is built from the view, the given info and the view's current data; the context
        // is cast to Activity so the result returns under request code 201, and a non-Activity
        // context throws ClassCastException.
        new Router.RouteBuilder()
                .path("/xweb/XWebActivity")
                .withString("url", NBHDRIntroduceView.getVipJumpUrl(hdrView, hdrInfo, NBHDRIntroduceView.getData(hdrView)))
                .build()
                .navigateForResult((Activity) hdrView.getContext(),
                        201);

        // Unlike the close listener, the data is reread from the view at each step rather than
        // captured, and only the first non-empty click report URL is sent.
        if (NBHDRIntroduceView.getData(hdrView) != null
                && !CollectionUtils.isEmpty(NBHDRIntroduceView.getData(hdrView).click_report_urls)
                && !TextUtils.isEmpty(NBHDRIntroduceView.getData(hdrView).click_report_urls.get(0))) {
            hdrView.sendReport(NBHDRIntroduceView.getData(hdrView).click_report_urls.get(0));
        }
    }
}
