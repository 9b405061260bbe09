/*
 * Reacts to channel page changes in the view pager. It records the new index, resets the header
 * alpha, reports page view and exposure, and refreshes the tab strip and right navigation. It also
 * shows or hides the drag layer entry and subscribes to MQTT. Scroll and scroll-state callbacks do
 * nothing.
 */
package com.cyvenor.ui.channel.selected;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.adapter.ChannelFragmentAdapter;

class SelectedFragment$2 implements ViewPager.OnPageChangeListener {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$2(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        this.fragment.currentIndex = position;
        this.fragment.onHeaderAlpha(1.0f);
        this.fragment.sendMessage(6);
        this.fragment.reportChannelPagePV(position);
        ChannelIndexFragment indexFragment = this.fragment.getVisibleIndexFragment();
        if (indexFragment != null) {
            indexFragment.reportExposure(true);
        }
        // Tabs whose fragment class is not ChannelIndexFragment trigger innerUpdateMainUI(true); a
        // null tab skips it.
        ChannelFragmentAdapter.FragmentTab curTab = this.fragment.pagerAdapter.getTab(position);
        if (!(curTab == null || curTab.fragmentClass == ChannelIndexFragment.class)) {
            this.fragment.innerUpdateMainUI(true);
        }
        this.fragment.tabProvider.refreshView(position);
        this.fragment.initRightNavUI();
        // Without an attached activity neither path runs. The entry shows only on the home channel
        // while dragEnabled is set, and onLayerClose in SelectedFragment$1 clears that flag.
        if (this.fragment.getActivity() != null) {
            if (position != this.fragment.homeChannelIndex || !this.fragment.dragEnabled) {
                this.fragment.hideDragLayer();
            } else {
                this.fragment.showDragEnter();
            }
        }
        // 8 is View.GONE, so the top shadow is hidden on every page change.
        this.fragment.iv_channel_top_shadow.setVisibility(8);
        this.fragment.subscribeMqtt(false);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
