/*
 * On click, closes the fragment's vipDialog and records "21081" as the VipStatistics click
 * location. It then opens a WebActivity at the URL that getMPPOpenVIPUrl builds from the VIP-only
 * pay URL and the two strings given at construction.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.personalcenter.pay.PayUrls;
import com.cyvenor.ui.browser.WebActivity;

/* compiled from: DownloadListFragment */
class DownloadListFragment$7 implements View.OnClickListener {
    final DownloadListFragment fragment;
    /**
     * Passed unchanged, after the pay URL and before secondParam, to getMPPOpenVIPUrl.
     */
    final String firstParam;
    final String secondParam;

    DownloadListFragment$7(DownloadListFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.firstParam = str;
        this.secondParam = str2;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(this.fragment.vipDialog);
        VipStatistics.setClocation("21081");
        WebActivity.start(this.fragment.getActivity(), this.fragment.getMPPOpenVIPUrl(PayUrls.getVipOnlyPayUrl(), this.firstParam, this.secondParam));
    }
}
