/*
 * UPnP manager lifecycle of init, attach, start, stop and destroy, device search and pausing
 * discovery, device registration, and access to the known, current and selected devices and a
 * ValueHolder.
 */
package com.rallerel.player.touping.control;

import android.content.Context;

import java.util.Collection;

public interface UpnpManager {

    void init(Context context);

    void start();

    void stop();

    void destroy();

    void searchDevices();

    void pauseDiscovery();

    void registerDevice(Device device);

    Collection<? extends Device> getDevices();

    Device getCurrentDevice();

    Device getSelectedDevice();

    void attach(Context context);

    ValueHolder getValueHolder();
}
