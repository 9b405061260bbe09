/*
 * Serves the pager's pages straight from the fragment's fragments list, reading its size and items
 * on every call, so the fragment must notify the adapter after changing that list.
 */
package com.rallerel.oversea.live.scene.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.pager.PrimaryFragmentAdapter;

public class TabPagerAdapter extends PrimaryFragmentAdapter {
    private final SceneLiveDetailFragment fragment;

    public TabPagerAdapter(SceneLiveDetailFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragment.fragments.get(i);
    }
}
