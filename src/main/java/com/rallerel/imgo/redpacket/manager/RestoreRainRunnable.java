/*
 * Brings the red packet overlay back from the result view. It shows the jumper when the room has
 * no corner picture. It restarts the rain when the active data status is 3, time is left and the
 * begin view is hidden.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

class RestoreRainRunnable implements Runnable {

    final RedPacketManager manager;

    RestoreRainRunnable(RedPacketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.hideResultView();
        manager.redPacketView.setVisibility(View.VISIBLE);
        if (manager.roomEntity.data.corner_pictrue == null) {
            manager.showRedpacketJumperView(false);
        }
        if (manager.roomEntity.data.active_info.active_data != null && manager.roomEntity.data.active_info.active_data.active_status == 3) {
            manager.handler.removeMessages(22);
            if (manager.roomEntity.data.active_info.active_data.last_time > 0) {
                // Checking the begin view first keeps a rain that is already showing from being
                // started twice.
                if (manager.beginView.getVisibility() != View.VISIBLE) {
                    manager.guideView.setVisibility(View.GONE);
                    manager.beginView.setVisibility(View.VISIBLE);
                    manager.startRedRain();
                }
            }
        }
    }
}
