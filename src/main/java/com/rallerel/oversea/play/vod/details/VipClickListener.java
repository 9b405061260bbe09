/*
 * Click listener bound to one VipEntity that passes that entity to the fragment's clickVip on tap,
 * so each rights view carries its own entity.
 */
package com.rallerel.oversea.play.vod.details;

import android.view.View;

import com.rallerel.oversea.play.vod.entity.VipEntity;

/**
 * 权益点击
 */
public class VipClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final VipEntity entity;

    public VipClickListener(DetailsFragment fragment, VipEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        fragment.clickVip(entity);
    }
}
