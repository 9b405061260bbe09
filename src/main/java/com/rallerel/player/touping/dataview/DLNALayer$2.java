/*
 * Relays three ClingListener callbacks (device added, device removed and DLNA changed) to the
 * layer's optional statusListener. Each one is posted onto the panel view's queue, so the listener
 * runs on that view's thread.
 */
package com.rallerel.player.touping.dataview;

import com.rallerel.player.touping.listener.DlnaDevice;
import com.rallerel.player.touping.listener.DlnaStatusListener;

class DLNALayer$2 implements DlnaStatusListener {
    final DLNALayer dlnaLayer;

    DLNALayer$2(DLNALayer dLNALayer) {
        this.dlnaLayer = dLNALayer;
    }

    @Override
    public void onDeviceAdded(final DlnaDevice device) {
        // panelView must be set before any device callback arrives. statusListener is read inside
        // the runnable, so if destroy() clears it before the post runs, the event is dropped.
        this.dlnaLayer.panelView.post(new Runnable() {
            @Override
            public void run() {
                if (DLNALayer$2.this.dlnaLayer.statusListener != null) {
                    DLNALayer$2.this.dlnaLayer.statusListener.onDeviceAdded(device);
                }
            }
        });
    }

    @Override
    public void onDeviceRemoved(final DlnaDevice device) {
        this.dlnaLayer.panelView.post(new Runnable() {
            @Override
            public void run() {
                if (DLNALayer$2.this.dlnaLayer.statusListener != null) {
                    DLNALayer$2.this.dlnaLayer.statusListener.onDeviceRemoved(device);
                }
            }
        });
    }

    @Override
    public void onDlnaChanged() {
        this.dlnaLayer.panelView.post(new Runnable() {
            @Override
            public void run() {
                if (DLNALayer$2.this.dlnaLayer.statusListener != null) {
                    DLNALayer$2.this.dlnaLayer.statusListener.onDlnaChanged();
                }
            }
        });
    }
}
