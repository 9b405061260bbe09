/*
 * Turns DRM errors raised through DrmHelper into a "VOD_SHOW_ERROR_VIEW" message on the VodMessage
 * beacon channel. Preparation events from DrmHelper are ignored.
 */
package com.rallerel.oversea.play.vod.helper;

import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.vod.VodMessage;

public class DrmErrorReporter implements DrmHelper.DRMEventListener {

    public final VodVideoHelper helper;

    public DrmErrorReporter(VodVideoHelper vodVideoHelper) {
        this.helper = vodVideoHelper;
    }

    @Override
    public void onError(int code, String msg, int type) {
        // The error code goes in as the int, and the message and type go in as a two-element
        // string array, with the type written as decimal text.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                BeaconBuilder.create(VodMessage.class, "VOD_SHOW_ERROR_VIEW")
                        .withInt(code)
                        .withStringArray(new String[]{msg, type + ""})
                        .build()
        );
    }

    @Override
    public void onPrepare() {
    }
}
