/*
 * Receives a Payload when a device is added or removed.
 */
package com.rallerel.player.touping.control;

public interface DeviceListener {
    void onDeviceAdded(Payload payload);

    void onDeviceRemoved(Payload payload);
}
