/*
 * A pager adapter over the fragment's fragmentList. The page count is always the current size of
 * that list.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.brightness.FlipUtil;

import ui.pager.PrimaryFragmentAdapter;

public class TabPagerAdapter extends PrimaryFragmentAdapter{
    public final ErlangSceneLiveDetailFragment fragment;
    public TabPagerAdapter(ErlangSceneLiveDetailFragment af, FragmentManager fm) {
        super(fm);
        this.fragment = af;
    }

    @Override
    public int getCount() {
        return this.fragment.fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // When FlipUtil.isRtl reports right-to-left, pages are served in reverse: with 4
        // fragments, position 0 returns index 3 and position 3 returns index 0. Positions at or
        // past the count fall through to the unmirrored lookup.
        if (FlipUtil.isRtl(null) && this.getCount() > position) {
            return fragment.fragmentList.get(this.getCount() - 1 - position);
        }
        return fragment.fragmentList.get(position);
    }
}
