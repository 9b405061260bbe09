/*
 * Callback contract with two no-argument hooks, one for start and one for stop.
 */
package com.velroZo.callback;

public interface PlaybackListener {
    void onStart();

    void onStop();
}
