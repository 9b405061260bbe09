/*
 * Load result callback for the VIP rights icon: a successful load needs no action, while a failed
 * one sets the fragment's icon view to the bundled default rights drawable.
 */
package com.rallerel.oversea.play.vod.details;

import app.image.callback.BaseCallback;

import app.res.ResourceIds;

/**
 * 权益图标加载结果监听
 */
public class VipImageCallback implements BaseCallback {
    public final DetailsFragment fragment;

    public VipImageCallback(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        fragment.mIvVipImg.setImageResource(ResourceIds.DrawableIds.icon_vip_rights);
    }
}
