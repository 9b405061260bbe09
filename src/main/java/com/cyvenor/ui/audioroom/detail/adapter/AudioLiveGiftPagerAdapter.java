/*
 * Supplies gift pages to a view pager from one LiveGiftNewEntity. getCount gives one page for each
 * non-empty list among credit and gold. getItem maps a pager position onto those lists and builds
 * a new AudioLiveGiftSubFragment for it. That fragment gets the chosen list, its tab type and the
 * select listener held by this adapter. The entity, tab types and listener are set once in the
 * constructor and never replaced.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvenor.ui.audioroom.detail.fragment.AudioLiveGiftSubFragment;
import com.cyvenor.ui.audioroom.detail.fragment.GiftSelectListener;
import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;

import java.util.List;

public class AudioLiveGiftPagerAdapter extends FragmentStatePagerAdapter
{
    private GiftSelectListener listener;
    private LiveGiftNewEntity giftEntity;
    private List<Integer> tabTypes;
    
    /**
     * A null entity is accepted. getCount then reports no pages, and getItem returns null.
     */
    public AudioLiveGiftPagerAdapter(final FragmentManager fragmentManager, final LiveGiftNewEntity liveGiftNewEntity, final List<Integer> tabTypes, final GiftSelectListener giftSelectListener) {
        super(fragmentManager);
        this.giftEntity = liveGiftNewEntity;
        this.tabTypes = tabTypes;
        this.listener = giftSelectListener;
    }
    
    @Override
    public Fragment getItem(final int position) {
        if (this.giftEntity == null) {
            return null;
        }
        final AudioLiveGiftSubFragment audioLiveGiftSubFragment = new AudioLiveGiftSubFragment();
        // Page 0 gets the credit list with tab type 0, and page 1 the gold list with tab type 1.
        // An empty credit list has no page, so positions then start at the gold list.
        // Any other page gets a fragment with nothing set.
        final int page = this.giftEntity.data.credit.size() == 0 ? position + 1 : position;
        if (page == 0) {
            audioLiveGiftSubFragment.setGiftSelectListener(this.listener);
            audioLiveGiftSubFragment.setTabType(0);
            audioLiveGiftSubFragment.setGiftList(this.giftEntity.data.credit);
        }
        else if (page == 1) {
            audioLiveGiftSubFragment.setGiftSelectListener(this.listener);
            audioLiveGiftSubFragment.setTabType(1);
            audioLiveGiftSubFragment.setGiftList(this.giftEntity.data.gold);
        }
        return audioLiveGiftSubFragment;
    }
    
    @Override
    public int getCount() {
        // If the entity, its data or either list is null, there are no pages. Otherwise each
        // non-empty list adds one page. For example, 3 credit and 0 gold gives 1 page, and 2
        // credit and 4 gold gives 2.
        if (this.giftEntity != null && this.giftEntity.data != null && this.giftEntity.data.credit != null && this.giftEntity.data.gold != null) {
            int n = 0;
            if (this.giftEntity.data.gold.size() > 0) {
                n = 1;
            }
            return this.giftEntity.data.credit.size() > 0 ? n + 1 : n;
        }
        return 0;
    }
}
