/*
 * Pages gift tabs for the landscape gift panel, one page for the credit list and one for the gold
 * list, each shown only when non-empty. getCount counts the non-empty lists, giving 0 to 2 pages.
 * getItem builds an AudioLandScapeFragment for a position, with display mode 0 for credit gifts
 * and 1 for gold gifts, and hands it the GiftHost.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.detail.fragment.AudioLandScapeFragment;
import com.cyvenor.ui.audioroom.detail.fragment.GiftHost;
import com.rallerel.oversea.live.scene.bean.LiveGiftNewEntity;

public class AudioLiveLandScapeTabeAdpater extends FragmentStatePagerAdapter {

    private LiveGiftNewEntity gifts;
    private GiftHost host;

    public AudioLiveLandScapeTabeAdpater(FragmentManager fm, LiveGiftNewEntity gifts, GiftHost host) {
        super(fm);
        this.gifts = gifts;
        this.host = host;
    }

    @WithTryCatchRuntime
    @Override
    public Fragment getItem(int position) {
        // Missing data yields no fragment, and getCount returns 0 in that same case.
        if (gifts == null || gifts.data == null) {
            return null;
        }
        AudioLandScapeFragment fragment = new AudioLandScapeFragment();
        if (position == 0) {
            // With two pages, position 0 is always credit. With one page, whichever list is
            // non-empty fills position 0, with credit checked first.
            if (getCount() == 2) {
                fragment.setDisplayMode(0);
                fragment.setGifts(gifts.data.credit);
            } else if (getCount() == 1) {
                if (gifts.data.credit != null && gifts.data.credit.size() > 0) {
                    fragment.setDisplayMode(0);
                    fragment.setGifts(gifts.data.credit);
                } else if (gifts.data.gold != null && gifts.data.gold.size() > 0) {
                    fragment.setDisplayMode(1);
                    fragment.setGifts(gifts.data.gold);
                }
            }
            fragment.setGiftHost(host);
        } else if (position == 1) {
            fragment.setGiftHost(host);
            fragment.setDisplayMode(1);
            fragment.setGifts(gifts.data.gold);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. For example, three credit gifts and a null gold list give 1
        // page.
        if (gifts == null || gifts.data == null || (gifts.data.credit == null && gifts.data.gold == null))
            return 0;
        int count = 0;
        if (gifts.data.gold != null && gifts.data.gold.size() > 0) {
            count++;
        }
        if (gifts.data.credit != null && gifts.data.credit.size() > 0) {
            count++;
        }
        return count;
    }
}
