/*
 * Retry click handler that calls getUserMainInfo(true), unless NetworkObserver reports network
 * type 2, in which case the click is ignored.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;

class FantuanStarHomepageFragment$28 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$28(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        if (NetworkObserver.getNetworkType() == 2) {
            return;
        } else {
            this.this$0.getUserMainInfo(true);
            return;
        }
    }
}
