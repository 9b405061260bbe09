/*
 * Receives game events from the red packet rain. At game over it records the opened count. A
 * logged-in user then gets a result request, or the empty view when the count is zero. A
 * logged-out user sees the local count directly. Opening a single packet forwards it to the
 * manager's open request for the current active id.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class RedPacketGameCallback implements RedPacketCallbacks.RedPacketCallback {
    final RedPacketManager manager;
    RedPacketGameCallback(RedPacketManager manager) {
        this.manager = manager;
    }


    @WithTryCatchRuntime
    @Override
    public void gameOver(int openRedPacketSize) {

        MLog.d("260", RedPacketManager.TAG, "gameOver 333333:");
        manager.isRedPacketState = false;
        manager.redPacketCount = openRedPacketSize;
        // Without login no result request is made; the count is shown with the logged-in flag
        // false.
        if (ConfigManager.getInstance().isLogined()) {
            if (manager.redPacketCount != 0) {
                manager.getRedpacketResult(manager.activeId, true);
            } else {
                manager.showEmptyRedpacketView();
            }
        } else {
            manager.resultView.showRedPacketView(openRedPacketSize, false);
            manager.resultView.setVisibility(View.VISIBLE);
        }

        manager.rightTopCloseIcon.setVisibility(View.GONE);
        manager.beginView.setVisibility(View.GONE);
        if (manager.actionListener != null) {
            // The listener learns only whether at least one packet was opened.
            manager.actionListener.redPacketGameOver(openRedPacketSize > 0);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void openRedPacket(RedPacketResultEntity.RedWard redWard) {
        manager.getRedpacketOpen(manager.activeId, redWard);
    }
}
