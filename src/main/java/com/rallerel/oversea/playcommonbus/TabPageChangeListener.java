/*
 * Keeps the collection screen in step with the ViewPager: on each page selection it refreshes the
 * tab view, records the matching fragment as current, notifies it and sends a page view.
 */
package com.rallerel.oversea.playcommonbus;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import java.util.List;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final List fragments;
    final MyCollectionActivity activity;

    public TabPageChangeListener(MyCollectionActivity activity, List fragments) {
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (MyCollectionActivity.getTabProvider(activity) != null) MyCollectionActivity.getTabProvider(activity).refreshView(position);
        // This runs first because the next two calls read the current fragment back from the
        // activity; every list item must be a MeCollectContentFragment or this cast throws.
        MyCollectionActivity.setCurrentFragment(activity, (MeCollectContentFragment) fragments.get(position));
        MyCollectionActivity.getCurrentFragment(activity).whenShowMe();
        MyCollectionActivity.sendPageView(activity, MyCollectionActivity.getCurrentFragment(activity));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
