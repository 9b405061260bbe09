/*
 * Tears down the whole red packet overlay of the shared manager when run. It hides each overlay
 * view and tells the view manager to hide the packet. It can also reset the countdown and queued
 * messages, then it notifies every registered listener.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

import com.rallerel.imgo.log.MLog;

class HideRedPacketRunnable implements Runnable {

    final RedPacketManager manager;
    /**
     * When true, the run also zeroes the countdown and clears the manager's queued messages; when
     * false it only hides views.
     */
    final boolean isEndHandler;

    HideRedPacketRunnable(RedPacketManager manager, boolean isEndHandler) {
        this.manager = manager;
        this.isEndHandler = isEndHandler;
    }


    @Override
    public void run() {
        MLog.d("260", RedPacketManager.TAG, "hideRedPacketView   run isEndHandler:" + isEndHandler);
        manager.jumperLayout.setVisibility(View.GONE);
        manager.redPacketView.setVisibility(View.GONE);
        manager.transparentFloatBg.setVisibility(View.GONE);
        manager.jumperCloseView.setVisibility(View.GONE);
        manager.rightTopCloseIcon.setVisibility(View.GONE);
        manager.beginView.setVisibility(View.GONE);
        manager.guideView.setVisibility(View.GONE);
        manager.hideResultView();
        // The packets layout may be absent, so it is skipped when null.
        if (manager.redPacketsLayout != null) {
            manager.redPacketsLayout.setVisibility(View.GONE);
        }
        manager.viewManager.hideRedPacket();
        if (isEndHandler) {
            manager.countDownLastTime = 0;
            manager.removeAllMsg();
        }
        // Null entries in the listener collection are skipped instead of being called.
        for (RedPacketManager.RedPacketListener listener :  manager.listeners) {
            if (listener != null) {
                listener.onAction();
            }
        }
    }
}
