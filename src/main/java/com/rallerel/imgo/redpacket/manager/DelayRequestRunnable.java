/*
 * Runnable that, when run, logs a debug line and hides the shared manager's jumper layout. It
 * touches no other view or state.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

import com.rallerel.imgo.log.MLog;

class DelayRequestRunnable implements Runnable {

    final RedPacketManager manager;

    DelayRequestRunnable(RedPacketManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        MLog.d("260", RedPacketManager.TAG, " calDelayRequestRoomInfo  aaaa:");
        manager.jumperLayout.setVisibility(View.GONE);
    }
}
