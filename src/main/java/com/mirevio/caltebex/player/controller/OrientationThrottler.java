/*
 * Forwards device orientation readings to one callback, dropping any reading that arrives less
 * than 300 ms after the last forwarded one.
 */
package com.mirevio.caltebex.player.controller;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationThrottler extends OrientationEventListener {

    public long lastEventTime;
    public OrientationCallback callback;

    public OrientationThrottler(Context context) {
        super(context);
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long now = System.currentTimeMillis();
        // lastEventTime changes only when a reading passes, so readings at t, t+200 and t+350 ms
        // forward only the first and last.
        if (now - lastEventTime < 300) {
            return;
        }

        if (callback != null) {
            callback.onRotated(orientation);
        }

        lastEventTime = now;
    }

    public interface OrientationCallback {
        void onRotated(int orientation);
    }
}
