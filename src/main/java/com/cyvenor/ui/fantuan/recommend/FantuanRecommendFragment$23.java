/*
 * Click handler that, unless the network type is 2, refreshes data, requests report options and
 * clears the fragment's needsReload flag.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;

class FantuanRecommendFragment$23 implements View.OnClickListener {
    final FantuanRecommendFragment fragment;

    FantuanRecommendFragment$23(FantuanRecommendFragment fantuanRecommendFragment) {
        this.fragment = fantuanRecommendFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkObserver.getNetworkType() != 2) {
            this.fragment.refreshData();
            this.fragment.requestReportOptions();
            this.fragment.needsReload = false;
        }
    }
}
