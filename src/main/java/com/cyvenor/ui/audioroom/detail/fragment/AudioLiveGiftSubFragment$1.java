/*
 * Forwards each settled page selection of the gift pager to the fragment so the matching cursor
 * dot is highlighted; scroll offsets and scroll state changes are ignored.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveGiftSubFragment$1 implements ViewPager.OnPageChangeListener {
    final AudioLiveGiftSubFragment fragment;
    @Override
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        this.fragment.refreshCurrentCursor(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int l) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
    AudioLiveGiftSubFragment$1 (AudioLiveGiftSubFragment fragment) {
        this.fragment = fragment;
    }
}
