/*
 * Notified with the Device passed in when a device is selected.
 */
package com.rallerel.player.touping.control;

public interface DeviceSelectListener {
    void onDeviceSelected(Device device);
}
