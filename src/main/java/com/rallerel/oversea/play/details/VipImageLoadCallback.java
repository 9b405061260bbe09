/*
 * Image-load callback for the VIP icon that acts only on failure, swapping in the icon_vip_rights
 * drawable.
 */
package com.rallerel.oversea.play.details;

import shared.app.module.play.R;
import app.listener.ResultListener;

/**
 * @Description VIP图片加载回调
 */
public class VipImageLoadCallback implements ResultListener {

    private final DetailsFragment fragment;

    public VipImageLoadCallback(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        // 图片加载失败，显示默认图标
        fragment.mIvVipImg.setImageResource(R.drawable.icon_vip_rights);
    }

    /**
     * Success needs no action here.
     */
    @Override
    public void onSuccess() {

    }
}
