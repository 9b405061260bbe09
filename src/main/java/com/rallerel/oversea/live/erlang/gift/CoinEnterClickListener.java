package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftMgNightEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

/**
 * Click on the coin entry icon: opens the coin page of the page it was set for (updateViewByData
 * sets a new one on each refresh, carrying the page then shown).
 */
public class CoinEnterClickListener implements View.OnClickListener {
    public final ErlangLiveGiftFragment fragment;
    public final ErlangLiveGiftMgNightEntity entity;

    public CoinEnterClickListener(ErlangLiveGiftFragment fragment, ErlangLiveGiftMgNightEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfo = entity.mCoinInfoBean;
        ErlangLiveGiftFragment.callGotoCoinEnter(fragment, coinInfo.coinUrl, coinInfo.coinType);
    }
}
