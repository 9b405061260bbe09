/*
 * Turns DRM helper errors into a VOD_SHOW_ERROR_VIEW beacon message for VodMessage listeners; the
 * prepared event triggers nothing.
 */
package com.rallerel.oversea.play.vod.helper;

import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.cyvenor.mgfp.beacon.BeaconManager;
import com.cyvenor.mgfp.beacon.BeaconMessage;

import app.vod.VodMessage;

public class DrmEventListener implements DrmHelper.EventListener {
    private final VodVideoHelper helper;

    public DrmEventListener(VodVideoHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onPrepared() {

    }

    @Override
    public void onError(int errorWhat, String errorText, int errorMsg) {
        // errorWhat goes as the int payload, while errorText and errorMsg, converted to a decimal
        // string, become the two string params.
        BeaconManager.forType(VodMessage.class).send(
                (VodMessage) BeaconMessage.create(VodMessage.class, "VOD_SHOW_ERROR_VIEW")
                .withInt(errorWhat)
                .withParams(new String[] {errorText, "" + errorMsg})
                .build()
        );
    }
}
