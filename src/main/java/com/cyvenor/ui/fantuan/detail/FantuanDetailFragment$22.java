/*
 * Click handler that posts messages 5 then 1 to the owning fragment and then asks it for its
 * report options, doing nothing at all when the network type is 2.
 */
package com.cyvenor.ui.fantuan.detail;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;

class FantuanDetailFragment$22 implements View.OnClickListener {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$22(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (NetworkObserver.getNetworkType() == 2) {
            return;
        }
        this.fragment.sendEmptyMessage(5);
        this.fragment.sendEmptyMessage(1);
        this.fragment.getReportOptions();
    }
}
