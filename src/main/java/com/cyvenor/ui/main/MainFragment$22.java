/*
 * HTTP callback for skin settings: on success, non-null data is stored in the fragment's
 * skinConfig and message 7 is queued, while cached previews change nothing.
 */
package com.cyvenor.ui.main;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.main.entity.SkinConfigResponse;

/**
 * 皮肤配置
 */
class MainFragment$22 extends ImgoHttpCallBack<SkinConfigResponse> {
    final MainFragment fragment;

    MainFragment$22(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void previewCache(SkinConfigResponse response) {
        handleSkinPreview(response);
    }

    @Override
    public void success(SkinConfigResponse response) {
        applySkinConfig(response);
    }

    public void handleSkinPreview(SkinConfigResponse response) {

    }

    public void applySkinConfig(SkinConfigResponse response) {
        // Null data leaves skinConfig unchanged and queues nothing; the data is stored before the
        // message is sent.
        if (response.data != null) {
            this.fragment.skinConfig = response.data;
            this.fragment.sendEmptyMessage(7);
        }
    }
}
