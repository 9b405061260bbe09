/*
 * Follows page swipes in the rank fragment's view pager and moves the tab bar to the selected
 * page; scroll offsets and scroll state changes are ignored.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveRankListFragment$2 implements ViewPager.OnPageChangeListener {
  final AudioLiveRankListFragment fragment;

  AudioLiveRankListFragment$2(AudioLiveRankListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  @WithTryCatchRuntime
  public void onPageSelected(int position) {
    // keep the tab bar in sync with swipes
    if (fragment.mTabLayout.getCurrentTab() != position) {
       // The guard skips the call when a tab tap already moved the bar, leaving the bar untouched.
       fragment.mTabLayout.setCurrentTab(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
