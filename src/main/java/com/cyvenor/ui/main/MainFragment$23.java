/*
 * HTTP callback for Fantuan guide data: a successful response with data is stored in the static
 * FantuanConstants.guideData, and message 9 is queued on the fragment.
 */
package com.cyvenor.ui.main;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.fantuan.FantuanConstants;
import com.cyvenor.ui.fantuan.entity.FantuanGuideEntity;

/**
 * fantuan 引导数据
 */
class MainFragment$23 extends ImgoHttpCallBack<FantuanGuideEntity> {
    final MainFragment fragment;

    MainFragment$23(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void previewCache(FantuanGuideEntity response) {
        handleGuidePreview(response);
    }

    @Override
    public void success(FantuanGuideEntity response) {
        applyGuideEntity(response);
    }

    public void handleGuidePreview(FantuanGuideEntity response) {

    }

    public void applyGuideEntity(FantuanGuideEntity response) {
        if (response != null && response.data != null) {
            // A static field, so the data is shared across instances and outlives this fragment;
            // it is set before message 9 is sent.
            FantuanConstants.guideData = response.data;
            this.fragment.sendEmptyMessage(9);
        }
    }
}
