/*
 * Click handler for the empty or no-network panel. It reloads the first page through
 * getFantuanList, unless NetworkObserver reports network type 2, in which case the click does
 * nothing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.net.NetworkObserver;

class FantuanUserFollowListFragment$3 implements View.OnClickListener {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$3(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(NetworkObserver.getNetworkType() != 2) {
            this.fragment.getFantuanList();
        }

    }
}
