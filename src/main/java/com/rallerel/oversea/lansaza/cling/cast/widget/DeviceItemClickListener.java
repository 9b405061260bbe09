/*
 * Handles a tap on a device row in DeviceListHorizontalPanel. It takes the DeviceViewHolder that
 * bindDevice stored as the row's tag, makes that holder's device the selected device in
 * ClingDeviceManager, redraws the previously selected row and the tapped row, and then closes the
 * panel's dialog.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.view.View;

import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.dlna2.TimeUtil;
import app.log4.LogController;

class DeviceItemClickListener implements View.OnClickListener {

    public final DeviceListHorizontalPanel panel;

    public DeviceItemClickListener(DeviceListHorizontalPanel panel) {
        this.panel = panel;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        LogController.logDebug("0", "CastManager", "onClick() 开始连接设备");
        Object viewTag = v.getTag();
        // A tag that is not a DeviceViewHolder skips the selection step, but control still reaches
        // the dialog dismissal below.
        if (viewTag != null && viewTag instanceof DeviceListHorizontalPanel.DeviceAdapter.DeviceViewHolder) {
            DeviceListHorizontalPanel.DeviceAdapter.DeviceViewHolder viewHolder = (DeviceListHorizontalPanel.DeviceAdapter.DeviceViewHolder) viewTag;
            final ClingDevice device = viewHolder.device;
            if (TimeUtil.isNull(device)) {
                // 可能会有极端情况
                LogController.logError("0", "CastManager", "onClick() 设备为空");
                return;
            }
            ClingDeviceManager manager = ClingDeviceManager.getInstance();
            // 启动连接
            final ClingDevice selectedDevice = manager.getSelectedDevice();
            // The check compares references, not equals(). Tapping the device that is already
            // selected returns before the dismissal, so the dialog stays open.
            if (selectedDevice != null && selectedDevice == device) {
                return;
            }
            // 当没有设备或者设备不同时
            manager.setSelectedDevice(device);
            if (panel.adapter != null) {
                // selectedPosition stays -1 until bindDevice has drawn some row as selected.
                // Redrawing that old row clears its highlight. Rebinding the tapped row then
                // writes the new selectedPosition: for example, with row 1 selected and row 3
                // tapped, rows 1 and 3 are redrawn and selectedPosition becomes 3.
                if (panel.selectedPosition >= 0) {
                    panel.adapter.notifyItemChanged(panel.selectedPosition);
                }
                panel.adapter.notifyItemChanged(viewHolder.getPosition());
            }
        }

        if (panel.dialog != null) {
            panel.dialog.dismiss();
        }
    }
}
