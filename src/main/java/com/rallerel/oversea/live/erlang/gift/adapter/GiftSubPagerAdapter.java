/*
 * Gives a FragmentStatePagerAdapter one ErlangLiveGiftSubFragment per entry in gifts. Each entry
 * supplies its coin type and name and its gift list to that page. Every page gets the same two
 * listeners. getCount and getItem both read the same list, so the page count and page contents
 * stay in step.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftSubFragment;
import com.rallerel.oversea.live.erlang.gift.GiftItemSelectionListener;
import com.rallerel.oversea.live.erlang.gift.GiftSelectionSource;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftMgNightEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import app.util7.CollectionUtils;

import java.util.List;

public class GiftSubPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is stored by reference and not copied, so later changes to that list
     * change what getCount and getItem see.
     */
    public List<ErlangLiveGiftMgNightEntity> gifts;
    public GiftItemSelectionListener subListener;
    public GiftSelectionSource giftCallback;

    public GiftSubPagerAdapter(FragmentManager fragmentManager, List<ErlangLiveGiftMgNightEntity> list, GiftItemSelectionListener giftItemSelectionListener, GiftSelectionSource giftSelectionSource) {
        super(fragmentManager);
        this.gifts = list;
        this.subListener = giftItemSelectionListener;
        this.giftCallback = giftSelectionSource;
    }

    /**
     * A position at or past the end of gifts, or an empty list, still yields a fresh fragment, but
     * with no listeners, coin type or gifts set.
     */
    @Override
    public Fragment getItem(int position) {
        ErlangLiveGiftSubFragment fragment = new ErlangLiveGiftSubFragment();
        if (!CollectionUtils.isEmpty(this.gifts) && this.gifts.size() > position) {
            ErlangLiveGiftMgNightEntity entity = this.gifts.get(position);
            fragment.setGiftClickListener(this.subListener);
            fragment.setGiftSendListener(this.giftCallback);
            // The entity must carry a coin-info bean, since its fields are read without a null
            // check. Its coinType and coinName become the page's gift type and source.
            ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = entity.mCoinInfoBean;
            fragment.setGiftTypeAndSource(coinInfoBean.coinType, coinInfoBean.coinName);
            fragment.setGiftList(entity.mGiftListBean);
        }
        return fragment;
    }

    /**
     * Returns 0 when CollectionUtils.isEmpty reports the list empty, otherwise its size; with
     * three entities the pager shows three pages.
     */
    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(this.gifts) ? 0 : this.gifts.size();
    }
}
