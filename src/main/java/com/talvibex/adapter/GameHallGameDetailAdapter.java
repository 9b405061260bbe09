/*
 * Supplies a ViewPager with a fixed list of fragments by position, with an optional tab title per
 * page taken from a parallel list.
 */
package com.talvibex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GameHallGameDetailAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList = null;
    private List<String> list_titles = null;
    private FragmentManager fm = null;

    public GameHallGameDetailAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
        this.fm = fm;

    }

    public GameHallGameDetailAdapter(FragmentManager fm, List<Fragment> list,
                               List<String> list_titles) {
        super(fm);
        mList = list;
        this.fm = fm;
        this.list_titles = list_titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Titles exist only when the three-argument constructor was used, and list_titles must then
     * hold an entry for every fragment position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return list_titles.get(position);
    }
}
