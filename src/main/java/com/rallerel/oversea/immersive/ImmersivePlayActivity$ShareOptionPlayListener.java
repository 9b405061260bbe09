/*
 * Click handler that dismisses the VIP dialog, reports event 81081 and opens, with XWebRouter, a
 * VIP payment URL built by the activity.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

import app.base.report.EventReporter;
import app.pay2.PayUrls;
import app.xweb2.XWebRouter;
import ads.click.ActivityUtils;

public class ImmersivePlayActivity$ShareOptionPlayListener implements View.OnClickListener {

    public final ImmersivePlayActivity activity;
    /**
     * The three strings go to callGetMppOpenVipUrl in order, with the activity's plId placed
     * between second and third.
     */
    public final String first;
    public final String second;
    public final String third;

    public ImmersivePlayActivity$ShareOptionPlayListener(ImmersivePlayActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.dismissDialog(ImmersivePlayActivity.getVipDialog(activity));
        EventReporter.report("81081");
        // Same as ShareOptionListener except for this event code and the final argument true.
        XWebRouter.openXWebUrl(activity, ImmersivePlayActivity.callGetMppOpenVipUrl(activity, PayUrls.getVipPayUrl(), first, second, ImmersivePlayActivity.getPlId(activity), third,true));
    }
}
