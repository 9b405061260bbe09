/*
 * Passes each network-type change to the activity's netWorkChange, unchanged.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.net.NetworkObserver;

class VodPlayerPageActivity$12 implements NetworkObserver.OnNetworkChangeListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$12(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(int networkType) {
        activity.netWorkChange(networkType);
    }
}
