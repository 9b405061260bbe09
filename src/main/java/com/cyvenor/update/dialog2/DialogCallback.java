/*
 * Reports a state change as one of three int constants.
 */
package com.cyvenor.update.dialog2;

public interface DialogCallback {
    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_FINISHED = 2;

    void onStateChanged(int state);
}
