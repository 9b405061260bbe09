/*
 * Keeps a device list panel in step with the shared device manager's list: it shows or hides the
 * panel's empty-list text, then tells the panel's adapter to redraw.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.view.View;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;

public class DeviceListRefreshTask implements Runnable {

    private final DeviceListVerticalPanel panel;

    public DeviceListRefreshTask(DeviceListVerticalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (ClingDeviceManager.getInstance().getDevices() == null || ClingDeviceManager.getInstance().getDevices().size() == 0){
            // With a null or empty list, the text stays hidden while the panel reports it is
            // refreshing and shows otherwise.
            if (DeviceListVerticalPanel.isRefreshing(panel)) {
                DeviceListVerticalPanel.getNoDeviceText(panel).setVisibility(View.GONE);
            } else {
                DeviceListVerticalPanel.getNoDeviceText(panel).setVisibility(View.VISIBLE);
            }
        } else {
            DeviceListVerticalPanel.getNoDeviceText(panel).setVisibility(View.GONE);
        }

        // A null adapter skips only the redraw; the text visibility above is still updated.
        if (DeviceListVerticalPanel.getAdapter(panel) != null) {
            DeviceListVerticalPanel.getAdapter(panel).notifyDataSetChanged();
        }
    }
}
