/*
 * Moves the fragment's view pager to the page matching the tapped segment tab; reselecting the
 * current tab does nothing.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

class LiveRankListFragment$1 implements SegmentTabLayout.OnTabSelectListener {

  final LiveRankListFragment  fragment ;

  LiveRankListFragment$1(final LiveRankListFragment fragment) {
    this.fragment= fragment;
  }

  @Override
  @WithTryCatchRuntime
  public  void   onTabSelect(int position){
    try{
       {
      fragment.mViewPager.setCurrentItem(position);
    }
} catch (Throwable  throwable){
      // Passes any throwable on unchanged, checked ones included, without wrapping it.
      throw   rethrowUnchecked(throwable);
    }
  }

    @Override
    public void onTabReselect(int position) {
    }

  /**
   * The unchecked cast to T lets a checked throwable escape without a throws clause; the
   * RuntimeException return type only lets callers write throw.
   */
  private static final <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
    throw   (T)    throwable;
  }

}
