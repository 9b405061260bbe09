/*
 * Loads devices and lets single Device entries be added or removed.
 */
package com.rallerel.player.touping.control;

public interface DeviceSource {
    void loadDevices();

    void addDevice(Device device);

    void removeDevice(Device device);
}
