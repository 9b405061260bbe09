/*
 * Bundles a list of gift entries and coin information, both typed by nested classes of
 * MgNightLiveGiftEntity.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class LiveGiftMgNightEntity extends JsonEntity {

    private static final long serialVersionUID = 6337222641654207399L;
    public List<MgNightLiveGiftEntity.GiftListBean> mGiftListBean;
    public MgNightLiveGiftEntity.CoinInfoBean mCoinInfoBean;
}
