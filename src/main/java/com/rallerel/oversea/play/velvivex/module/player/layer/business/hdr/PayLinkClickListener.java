/*
 * Click handler for the intro's pay button. It hides the intro, opens the in-app web page at the
 * VIP jump URL, then sends the first click report.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import route.Router;


import app.util7.CollectionUtils;

public class PayLinkClickListener implements View.OnClickListener {
    private final NBHDRIntroduceView view;
    private final HDRIntroduceInfo hdrInfo;

    public PayLinkClickListener(NBHDRIntroduceView view, HDRIntroduceInfo hdrInfo) {
        this.view = view;
        this.hdrInfo = hdrInfo;
    }

    @Override
    public void onClick(View v) {
        // The intro is hidden before navigating. The URL is computed at click time from the view's
        // current data, so a jump_url bound by bindEntity replaces the built pay link. The cast
        // requires the view's context to be an Activity, and 201 is the request code for the
        // result.
        if (NBHDRIntroduceView.getListener(view) != null) {
            NBHDRIntroduceView.getListener(view).hideHdrIntroduceView();
        }
        // 跳转到开通vip的页面
        new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                .withString("url", NBHDRIntroduceView.callVipJumpUrl(view, hdrInfo, NBHDRIntroduceView.getData(view)))
                .build().navigateForResult((Activity) view.getContext(), 201);
        // Only the first click URL is sent, and only when it is non-empty.
        if (NBHDRIntroduceView.getData(view) != null && !CollectionUtils.isEmpty(NBHDRIntroduceView.getData(view).click_report_urls) && !TextUtils.isEmpty(NBHDRIntroduceView.getData(view).click_report_urls.get(0))) {
            view.sendReport(NBHDRIntroduceView.getData(view).click_report_urls.get(0));
        }
    }
}
