/*
 * On every network change after the first, searches for devices again and rebinds the UPnP
 * service; the first callback only clears the layer's skip flag.
 */
package com.rallerel.player.touping.dataview;

import com.rallerel.imgo.util.NetworkReceiver;

class DLNALayer$3 implements NetworkReceiver.NetworkListener {
    final DLNALayer dlnaLayer;

    DLNALayer$3(DLNALayer dLNALayer) {
        this.dlnaLayer = dLNALayer;
    }

    @Override
    public void onNetworkChanged(int state) {
        if (this.dlnaLayer.firstNetworkCallbackPending) {
            this.dlnaLayer.firstNetworkCallbackPending = false;
            return;
        }
        this.dlnaLayer.clingListener.search();     // 重新搜索设备
        this.dlnaLayer.unbindService();
        this.dlnaLayer.bindService();
    }
}
