/*
 * Start, stop and release lifecycle, plus attaching to and detaching from a Device within a
 * Context.
 */
package com.rallerel.player.touping.control;

import android.content.Context;

public interface DeviceLoader<T> {

    void start();

    void stop();

    void release();

    void attachTo(Device<T> device, Context context);

    void detachFrom(Device<T> device, Context context);
}
