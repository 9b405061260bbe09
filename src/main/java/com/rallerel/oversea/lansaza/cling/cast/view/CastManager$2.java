/*
 * Handles the buttons on the DLNA widget: changing device reopens the device list in the current
 * orientation and asks the listener to refresh devices. Stopping hides the list and asks for a
 * non-complete exit confirmation.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CastManager$2 implements DlnaPanel.DlnaPanelListener {
    public final CastManager castManager;

    public CastManager$2(CastManager castManager) {
        this.castManager = castManager;
    }

    @Override
    @WithTryCatchRuntime
    public void onChangeDevice() {
        if (CastManager.isLandscape(castManager)) {
            // The black background is requested for any screen type other than SCREEN_TYPE_FIRST,
            // e.g. SCREEN_TYPE_SECOND (2) gives true.
            castManager.showHorizontalPanel(CastManager.getScreenType(castManager) != CastManager.SCREEN_TYPE_FIRST);
        } else {
            castManager.showVerticalPanel();
        }
        if (castManager.listener != null) {
            castManager.listener.refreshDevices();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRetry() {

    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        if (castManager.listener != null) {
            castManager.listener.hideDeviceList();
        }
        // Passes isCompleteExit false, so confirming stops only the cast, not the whole
        // CastManager session.
        CastManager.requestExitDialog(castManager, false);
    }
}
