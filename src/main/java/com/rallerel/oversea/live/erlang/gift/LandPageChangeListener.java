package com.rallerel.oversea.live.erlang.gift;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of the landscape gift pager: the selected page's tab is highlighted and becomes the
 * current page.
 */
public class LandPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ErlangLiveGiftFragment fragment;

    public LandPageChangeListener(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ErlangLiveGiftFragment.callDoClickTab(fragment, true, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
