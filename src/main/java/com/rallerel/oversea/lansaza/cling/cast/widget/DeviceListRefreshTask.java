package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.view.View;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;

/**
 * Runs after any device change. It resets the "no device" text and redraws the whole list. While a
 * search is still running, an empty list keeps the text hidden; it appears only after the timeout.
 */
public class DeviceListRefreshTask implements Runnable {

    private final DeviceListVerticalPanel panel;

    public DeviceListRefreshTask(DeviceListVerticalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (ClingDeviceManager.getInstance().getDevices() == null || ClingDeviceManager.getInstance().getDevices().size() == 0){
            if (panel.isRefreshing()) {
                panel.getNoDeviceText().setVisibility(View.GONE);
            } else {
                panel.getNoDeviceText().setVisibility(View.VISIBLE);
            }
        } else {
            panel.getNoDeviceText().setVisibility(View.GONE);
        }

        if (panel.getAdapter() != null) {
            panel.getAdapter().notifyDataSetChanged();
        }
    }
}
