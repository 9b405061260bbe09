/*
 * The runnable that the panel's updateDevice posts after each device add, replace or clear. It
 * decides whether the no-device text is visible and then redraws every row from
 * ClingDeviceManager.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.view.View;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;

public class RefreshRunnable implements Runnable {

    public final DeviceListHorizontalPanel panel;

    public RefreshRunnable(DeviceListHorizontalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (ClingDeviceManager.getInstance().getDevices() == null || ClingDeviceManager.getInstance().getDevices().size() == 0) {
            // With no devices, the text appears only after refreshing has been cleared. During a
            // scan the spinner stands in for it, so the text does not flash before the timeout.
            if (!panel.refreshing) {
                // 设备为空并且已经停止刷新
                panel.noDeviceText.setVisibility(View.VISIBLE);
            } else {
                panel.noDeviceText.setVisibility(View.GONE);
            }
        } else {
            panel.noDeviceText.setVisibility(View.GONE);
        }

        if (panel.adapter != null) {
            panel.adapter.notifyDataSetChanged();
        }
    }

}
