/*
 * Device lifecycle of init, bind, start, stop, connect and disconnect, plus choosing a selected
 * device, with a separate default device.
 */
package com.rallerel.player.touping.control;

import android.content.Context;

public interface DeviceManager {

    void start();

    void stop();

    void connect();

    void disconnect();

    void init(Context context);

    void selectDevice(Device device);

    Device getSelectedDevice();

    Device getDefaultDevice();

    void bind(Context context);
}
