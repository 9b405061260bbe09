/*
 * Handles the HTTP response for the pay configuration. A cached preview is ignored; a live success
 * saves the picture and redirect URLs to preferences and puts the redirect URL on the activity.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.net.entity.PayConfigEntity;

class PayConfigCallback extends ImgoHttpCallBack<PayConfigEntity> {
    final VodPlayerPageActivity activity;

    PayConfigCallback(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void previewCache(PayConfigEntity entity) {
        onPreviewCache(entity);
    }

    @Override
    public void success(PayConfigEntity entity) {
        saveRedirectUrl(entity);
    }

    /**
     * No-op by default, so a cached response changes nothing. Only success writes state.
     */
    public void onPreviewCache(PayConfigEntity entity) {
    }

    /**
     * Expects entity and entity.data to be non-null, since no check is made. The activity's
     * currentVideoId gets the redirect URL, and the "picUrl" and "redirectUrl" keys are written
     * with an apply-style preference write.
     */
    public void saveRedirectUrl(PayConfigEntity entity) {
        activity.currentVideoId = entity.data.redirectUrl;
        PreferenceHelper.putStringApply("picUrl", entity.data.picUrl);
        PreferenceHelper.putStringApply("redirectUrl", entity.data.redirectUrl);
    }
}
