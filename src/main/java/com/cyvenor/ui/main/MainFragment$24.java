/*
 * HTTP callback for pet info that queues message 9 on the fragment when a response with data
 * reports adoption; unlike MainFragment$23, it stores nothing.
 */
package com.cyvenor.ui.main;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.MPetInfoEntity;

/**
 * 宠物领养状态
 */
class MainFragment$24 extends ImgoHttpCallBack<MPetInfoEntity> {
    final MainFragment fragment;

    MainFragment$24(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void previewCache(MPetInfoEntity response) {
        handlePetPreview(response);
    }

    @Override
    public void success(MPetInfoEntity response) {
        applyPetInfo(response);
    }

    public void handlePetPreview(MPetInfoEntity response) {

    }

    public void applyPetInfo(MPetInfoEntity response) {
        // A null response, null data or a false isAdopt sends nothing; the checks short-circuit,
        // so isAdopt is only called on a response that has data.
        if (response != null
                && response.data != null
                && response.isAdopt()) {
            this.fragment.sendEmptyMessage(9);
        }
    }
}
