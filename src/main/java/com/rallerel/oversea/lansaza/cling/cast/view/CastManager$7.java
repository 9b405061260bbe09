/*
 * Relays DLNA manager callbacks to the CastManager's listener. State changes are also pushed into
 * the DLNA widget first, so the widget already shows the new state when the listener runs.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CastManager$7 implements DLNAManager.ManagerCallback {
    public final CastManager castManager;

    public CastManager$7(CastManager castManager) {
        this.castManager = castManager;
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteComplete() {
        if (castManager.listener != null) {
            castManager.listener.onRemoteComplete();
        }
    }

    @Override
    public void onRemotePositionUpdate() {
        // A remote position update is forwarded as a request to show the device list, not as a
        // position value.
        if (castManager.listener != null) {
            castManager.listener.showDeviceList();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteStateChanged(int state) {
        // Updates the widget status before the listener hears about the change.
        CastManager.notifyCurrentStateChanged(castManager, state);
        if (castManager.listener != null) {
            castManager.listener.onRemoteStateChanged(state);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRemoteVolumeUpdate(int volume) {

    }

    @Override
    @WithTryCatchRuntime
    public void onResult(String msg) {
        if (castManager.listener != null) {
            castManager.listener.onResult(msg);
        }
    }
}
