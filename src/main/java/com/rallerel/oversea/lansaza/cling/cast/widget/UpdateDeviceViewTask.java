/*
 * Runnable posted by the panel's updateDevice that brings the panel in line with
 * ClingDeviceManager: it shows the no-device text only when the device list is null or empty and
 * no scan window is open, hides it otherwise, then has the adapter rebind all rows. It reaches the
 * panel's fields through static accessors on DeviceListVerticalPanel.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.view.View;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import java.util.List;

public class UpdateDeviceViewTask implements Runnable {

    private final DeviceListVerticalPanel panel;

    public UpdateDeviceViewTask(DeviceListVerticalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        List<ClingDevice> devices = ClingDeviceManager.getInstance().getDevices();
        if ((devices == null || devices.size() == 0) && !DeviceListVerticalPanel.isRefreshing(panel)) {
            DeviceListVerticalPanel.getNoDeviceText(panel).setVisibility(View.VISIBLE);
        } else {
            DeviceListVerticalPanel.getNoDeviceText(panel).setVisibility(View.GONE);
        }
        DeviceListVerticalPanel.DeviceAdapter adapter = DeviceListVerticalPanel.getAdapter(panel);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
