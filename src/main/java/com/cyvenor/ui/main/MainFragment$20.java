/*
 * Close button on the promotion float: it hides the float, reports the close click event and sends
 * the close report URLs from the promotion settings, running directly without the crash-handling
 * aspect.
 */
package com.cyvenor.ui.main;

import android.view.View;

import com.rallerel.mpdt.statistics.vip2.VipDialogReporter;
import com.cyvenor.ui.ImgoApplication;

/**
 * 大促活动浮层入口 关闭
 */
class MainFragment$20 implements View.OnClickListener {
    final MainFragment fragment;

    MainFragment$20(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideVipPromotionFloat();
        VipDialogReporter.reportClick(ImgoApplication.getContext(), "1", 8, "app_touchpv_vip_pop_close");
        VipDialogReporter.reportUrls(this.fragment.getActivity(), this.fragment.promotionCloseReportUrls);
    }
}
