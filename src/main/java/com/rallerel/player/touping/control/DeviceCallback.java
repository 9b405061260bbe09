/*
 * Device listener that also receives a Payload when a device is updated.
 */
package com.rallerel.player.touping.control;

public interface DeviceCallback extends DeviceListener {
    void onDeviceUpdated(Payload payload);
}
