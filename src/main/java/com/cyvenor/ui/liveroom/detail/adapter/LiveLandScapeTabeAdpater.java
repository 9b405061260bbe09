/*
 * Builds the pages of a landscape gift panel, one LandScapeFragment per non-empty gift list.
 * getCount counts how many of the credit and gold lists hold items, giving zero to two pages.
 * getItem reads that count to decide what page 0 shows: with two pages the credit list, with one
 * page whichever list is non-empty, credit first, while page 1 shows gold. Each fragment receives
 * the shared callback and a selected index of 0 for credit or 1 for gold.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;
import com.cyvenor.ui.liveroom.detail.fragment.GiftAdapterCallback;
import com.cyvenor.ui.liveroom.detail.fragment.LandScapeFragment;

public class LiveLandScapeTabeAdpater
        extends FragmentStatePagerAdapter {
    private LiveGiftNewEntity giftEntity;
    private GiftAdapterCallback listener;


    public LiveLandScapeTabeAdpater(FragmentManager fragmentManager, LiveGiftNewEntity entity, GiftAdapterCallback listener) {
        super(fragmentManager);
        giftEntity = entity;
        this.listener = listener;
    }

    @WithTryCatchRuntime
    @Override
    public Fragment getItem(int position) {
        if (giftEntity == null || giftEntity.data == null) {
            return null;
        }
        LandScapeFragment fragment = new LandScapeFragment();
        if (position == 0) {
            if (getCount() == 2) {//消耗
                fragment.setSelectedIndex(0);
                fragment.setGiftList(giftEntity.data.credit);
            } else if (getCount() == 1) {//显示消耗或者付费
                if (giftEntity.data.credit != null && giftEntity.data.credit.size() > 0) {
                    fragment.setSelectedIndex(0);
                    fragment.setGiftList(giftEntity.data.credit);
                } else if (giftEntity.data.gold != null && giftEntity.data.gold.size() > 0) {
                    fragment.setSelectedIndex(1);
                    fragment.setGiftList(giftEntity.data.gold);
                }
            }
            fragment.setGiftListener(listener);
        } else if (position == 1) {//付费礼物
            fragment.setGiftListener(listener);
            fragment.setSelectedIndex(1);
            fragment.setGiftList(giftEntity.data.gold);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // A null entity, null data or two null lists give no pages; otherwise empty lists are
        // simply not counted.
        if (giftEntity == null || giftEntity.data == null || (giftEntity.data.credit == null && giftEntity.data.gold == null)) {
            return 0;
        }
        int size = 0;
        if (giftEntity.data.gold != null && giftEntity.data.gold.size() > 0) {
            size++;
        }
        if (giftEntity.data.credit != null && giftEntity.data.credit.size() > 0) {
            size++;
        }
        return size;
    }
}
