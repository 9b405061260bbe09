/*
 * Confirm button of the VIP dialog built by DownloadListFragment$20. It dismisses the dialog, sets
 * the statistics location and opens a web page built from the VIP-only pay URL, the fragment's
 * videoId and the captured clip id.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.personalcenter.pay.PayUrls;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.DialogUtils;

class DownloadListFragment$20$2 implements View.OnClickListener {
    final DownloadListFragment$20 parent;
    /**
     * Clip id of the first list item that has a listBean, or null when there is none; it is passed
     * as the last URL argument.
     */
    final String val$downloadingClipId;

    DownloadListFragment$20$2(DownloadListFragment$20 downloadListFragment$20, String str) {
        this.parent = downloadListFragment$20;
        this.val$downloadingClipId = str;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(this.parent.fragment.vipDialog);
        VipStatistics.setClocation("21080");
        WebActivity.start(this.parent.fragment.getActivity(), this.parent.fragment.getMPPOpenVIPUrl(PayUrls.getVipOnlyPayUrl(), this.parent.fragment.videoId, this.val$downloadingClipId));
    }
}
