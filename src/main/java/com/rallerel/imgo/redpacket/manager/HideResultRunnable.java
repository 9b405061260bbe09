/*
 * Runnable that hides the transparent float background and then the manager's result view, leaving
 * the rest of the overlay as it is.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

class HideResultRunnable implements Runnable {

    final RedPacketManager manager;

    HideResultRunnable(RedPacketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.transparentFloatBg.setVisibility(View.GONE);
        manager.hideResultView();
    }
}
