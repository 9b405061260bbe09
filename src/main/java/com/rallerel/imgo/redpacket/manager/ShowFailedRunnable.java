/*
 * Runnable posted by the result callback on request failure that switches the manager to its
 * failed result view.
 */
package com.rallerel.imgo.redpacket.manager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ShowFailedRunnable implements Runnable {

    final RedPacketResultCallback callback;

    ShowFailedRunnable(RedPacketResultCallback callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        callback.manager.failResultView();
    }
}
