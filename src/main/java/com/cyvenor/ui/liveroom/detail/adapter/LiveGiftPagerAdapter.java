/*
 * Builds one LiveGiftSubFragment per pager page from a single LiveGiftNewEntity, and every page
 * gets the same GiftClickListener. getCount counts the non-empty gift lists, so it is 0, 1 or 2.
 * getItem turns the page index into a gift type and loads the matching list.
 * FragmentStatePagerAdapter asks getItem only for positions below getCount.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;
import com.cyvenor.ui.liveroom.detail.fragment.GiftClickListener;
import com.cyvenor.ui.liveroom.detail.fragment.LiveGiftSubFragment;

import java.util.List;

/**
 * Pages are fixed by index: page 0 shows credit gifts (gold gifts when there are no credit gifts) and page 1 shows gold gifts.
 */
public class LiveGiftPagerAdapter extends FragmentStatePagerAdapter {

    private GiftClickListener listener;
    private LiveGiftNewEntity giftEntity;


    private List<Integer> pageTypes;

    public LiveGiftPagerAdapter(FragmentManager fm, LiveGiftNewEntity data, List<Integer> pageTypes, GiftClickListener listener) {
        super(fm);
        giftEntity = data;
        this.pageTypes = pageTypes;
        this.listener = listener;
    }


    @Override
    public Fragment getItem(int i) {
        // With no entity getCount is also 0, so no page should be requested.
        if (giftEntity == null) {
            return null;
        }

        LiveGiftSubFragment subFragment = new LiveGiftSubFragment();
        // Example: credit empty and gold holding 3 gifts gives getCount 1, and position 0 becomes
        // type 1, so the single page shows gold. With both lists non-empty, positions 0 and 1 keep
        // their index.
        int type = (i == 0 && giftEntity.data.credit.isEmpty()) ? 1 : i;
        if (type == 0) {
            subFragment.setGiftClickListener(listener);
            subFragment.setGiftType(0);
            subFragment.setGiftList(giftEntity.data.credit);
        } else if (type == 1) {
            subFragment.setGiftClickListener(listener);
            subFragment.setGiftType(1);
            subFragment.setGiftList(giftEntity.data.gold);
        }
        return subFragment;
    }

    @Override
    public int getCount() {
        // Any null in the chain gives 0 pages rather than a NullPointerException.
        if (giftEntity != null && giftEntity.data != null && giftEntity.data.credit != null && giftEntity.data.gold != null) {
            int counts = 0;
            // Example: gold with 5 gifts and credit with 0 gives counts 1.
            if (giftEntity.data.gold.size() > 0) {
                counts++;
            }
            if (giftEntity.data.credit.size() > 0) {
                counts++;
            }

            return counts;
        }
        return 0;
    }
}
