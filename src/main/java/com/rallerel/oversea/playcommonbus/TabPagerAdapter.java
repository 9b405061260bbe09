/*
 * Serves the collection screen's fragments to a ViewPager by index from the list passed in.
 */
package com.rallerel.oversea.playcommonbus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.widget.pager.BasePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends BasePagerAdapter {

    private final MyCollectionActivity activity;
    private final List fragments;

    public TabPagerAdapter(MyCollectionActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so pages are rebuilt from the list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int arg0) {
        // An out-of-range index, such as 3 in a three-item list, yields null instead of throwing.
        if (arg0 < 0 || arg0 >= fragments.size()) return null;
        return (Fragment) fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
