/*
 * Hides the activity's vertical DLNA panel fragment whenever the holder of this Stoppable calls
 * stop; its only state is the activity reference.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.touping.control.Stoppable;

class DlnaDeviceStopListener implements Stoppable {
    final VodPlayerPageActivity activity;

    DlnaDeviceStopListener(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stop() {
        activity.hideDLNAVerticalPanelFragment();
    }
}
