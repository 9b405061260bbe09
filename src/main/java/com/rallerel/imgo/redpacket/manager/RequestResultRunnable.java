/*
 * Runnable that uses the receiver's manager reference to request the result for the current active
 * id, with the flag false.
 */
package com.rallerel.imgo.redpacket.manager;

class RequestResultRunnable implements Runnable {
    final UserInfoChangedReceiver receiver;

    RequestResultRunnable(UserInfoChangedReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.manager.getRedpacketResult(receiver.manager.activeId, false);
    }
}
