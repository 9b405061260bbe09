/*
 * Logs the session's hash code under the "drmtest" tag when provisioning succeeds, and does
 * nothing else with the session or helper.
 */
package com.rallerel.oversea.lansaza.drm;

import android.util.Log;

import com.rallerel.media.drm.IDrmSession;

public class DrmProvisionSuccessListener implements IDrmSession.OnProvisionSuccessListener {
    public final DrmHelper helper;

    public DrmProvisionSuccessListener(DrmHelper entity) {
        helper = entity;
    }

    @Override
    public void onSuccess(IDrmSession session) {
        Log.i("drmtest", "ProvisionSuccess:" + session.hashCode());
    }


}
