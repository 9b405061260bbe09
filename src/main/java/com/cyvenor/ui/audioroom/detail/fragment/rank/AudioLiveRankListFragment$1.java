/*
 * Forwards a tap on a segment of the rank tab bar to the fragment's view pager so the matching
 * page shows; tapping the current segment again does nothing.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

class AudioLiveRankListFragment$1 implements SegmentTabLayout.OnTabSelectListener {
  final AudioLiveRankListFragment fragment;

  AudioLiveRankListFragment$1(AudioLiveRankListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @WithTryCatchRuntime
  public void onTabSelect(int position) {
     fragment.mViewPager.setCurrentItem(position);
  }

  @Override
  public void onTabReselect(int position) {
  }
}
