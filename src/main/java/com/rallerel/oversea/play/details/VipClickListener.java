/*
 * Click listener that hands the VipEntity captured at construction to the fragment's clickVip, so
 * each VIP view needs its own instance.
 */
package com.rallerel.oversea.play.details;

import android.view.View;

import com.rallerel.oversea.play.vod.entity.VipEntity;

/**
 * @Description VIP点击回调
 */
public class VipClickListener implements View.OnClickListener {

    private final DetailsFragment fragment;
    private final VipEntity entity;

    public VipClickListener(DetailsFragment fragment, VipEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        fragment.clickVip(entity);
    }
}
