/*
 * Handles the HTTP response for the video's pet information. It passes only a live result that
 * carries data to the activity's handlePetInfo; a cached preview goes to an empty hook.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.VodPetInfoEntity;

class PetInfoCallback extends ImgoHttpCallBack<VodPetInfoEntity> {
    final VodPlayerPageActivity activity;

    PetInfoCallback(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void previewCache(VodPetInfoEntity entity) {
        onPreviewCache(entity);
    }

    @Override
    @WithTryCatchRuntime
    public void success(VodPetInfoEntity entity) {
        // A null entity or a missing data block is dropped, so handlePetInfo only ever gets an
        // entity with data.
        if (entity != null && entity.data != null) {
            activity.handlePetInfo(entity);
        }
    }

    /**
     * Empty on purpose here, so a cached preview never reaches the activity.
     */
    public void onPreviewCache(VodPetInfoEntity entity) {
    }
}
