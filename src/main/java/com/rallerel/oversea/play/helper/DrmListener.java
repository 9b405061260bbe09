/*
 * Turns DRM playback callbacks into app events. An error is reposted as a VOD_SHOW_ERROR_VIEW
 * beacon, and a prepared notice is ignored.
 */
package com.rallerel.oversea.play.helper;

import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.cyvenor.mgfp.beacon.BeaconCenter;
import com.cyvenor.mgfp.beacon.GridOffsetInvocation;

import event.BeaconEvent;

public class DrmListener implements DrmHelper.Callback {
    public final VodVideoHelper helper;

    public DrmListener(VodVideoHelper vodVideoHelper) {
        helper = vodVideoHelper;
    }

    @Override
    public void onError(int errCode, String errorMsg, int type) {
        // The error code travels as the int argument, while the message and the type (converted to
        // text) share one string array.
        BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                .obtain(BeaconEvent.class, "VOD_SHOW_ERROR_VIEW")
                .withInt(errCode)
                .withStrings(new String[]{errorMsg, "" + type}).build());
    }

    @Override
    public void onPrepared() {
    }
}
