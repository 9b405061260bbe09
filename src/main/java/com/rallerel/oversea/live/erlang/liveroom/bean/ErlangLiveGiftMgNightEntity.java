/*
 * Groups the coin info and the gift list of the ErlangMgNightLiveGiftEntity types into one
 * JsonEntity.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class ErlangLiveGiftMgNightEntity extends JsonEntity {

    private static final long serialVersionUID = 6337222641654207399L;

    public ErlangMgNightLiveGiftEntity.CoinInfoBean mCoinInfoBean;

    public List<ErlangMgNightLiveGiftEntity.GiftListBean> mGiftListBean;
}
