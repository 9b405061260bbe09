/*
 * Pages the gift panel's landscape tabs, one page per gift-group entry. Each page is a new
 * fragment given that group's coin type and name, its gift list, and the shared selection
 * listener. The state-based pager base class lets off-screen pages be destroyed and rebuilt
 * through getItem.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util7.CollectionUtils;
import com.rallerel.oversea.live.erlang.gift.ErlangLandScapeFragment;
import com.rallerel.oversea.live.erlang.gift.GiftItemSelectionListener;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftMgNightEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class ErlangLiveLandScapeTabeAdpater extends FragmentStatePagerAdapter {
    /**
     * Kept by reference; after the list changes, the pager has to be told through
     * notifyDataSetChanged before the page count updates.
     */
    public List<ErlangLiveGiftMgNightEntity> gifts;
    public GiftItemSelectionListener listener;

    public ErlangLiveLandScapeTabeAdpater(FragmentManager fm, List<ErlangLiveGiftMgNightEntity> gifEntities, GiftItemSelectionListener listener) {

        super(fm);
        this.gifts = gifEntities;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    @WithTryCatchRuntime
    public Fragment getItem(int i) {
        ErlangLandScapeFragment erlangLandScapeFragment = new ErlangLandScapeFragment();
        // An empty list or an index past the end returns a blank, unconfigured fragment instead of
        // failing.
        if (!CollectionUtils.isEmpty(gifts) && gifts.size() > i) {
            ErlangLiveGiftMgNightEntity erlangLiveGiftMgNightEntity = gifts.get(i);
            ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = erlangLiveGiftMgNightEntity.mCoinInfoBean;
            erlangLandScapeFragment.setPriceTypeAndUnit(coinInfoBean.coinType, coinInfoBean.coinName);
            erlangLandScapeFragment.setGifts(erlangLiveGiftMgNightEntity.mGiftListBean);
            // Every page reports to this same listener, so selections from any tab reach one
            // place.
            erlangLandScapeFragment.setSelectionListener(listener);
        }
        return erlangLandScapeFragment;
    }

}
