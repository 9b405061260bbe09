/*
 * Keeps the fragment's current page index and its tab display in step with the page the ViewPager
 * selects.
 */
package com.cyvenor.ui.channel.vip;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VipPageChangeListener implements ViewPager.OnPageChangeListener {
    final VipFragment fragment;

    VipPageChangeListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only page selection is handled; scroll progress and scroll state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        // The selected position is stored on the fragment first, then the tab provider refreshes
        // for that same position.
        fragment.currentIndex = position;
        fragment.tabProvider.refreshView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
