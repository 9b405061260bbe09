/*
 * Keeps the segment tab strip in step with swipes by selecting the tab that matches the page the
 * view pager lands on; scroll callbacks are ignored.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class LiveRankListFragment$2 implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

  final LiveRankListFragment  fragment ;

  LiveRankListFragment$2(final LiveRankListFragment fragment) {
    this.fragment= fragment;
  }

  @Override
  public void   onPageScrolled(int i,float v,int i1){
  }

  @Override
  @WithTryCatchRuntime
  public  void   onPageSelected(int position){
    try{
       {
      // Sets the tab only when it differs, so a page change that a tab tap started does not set
      // the same tab again.
      if (fragment.mTabLayout.getCurrentTab() != position) {
        fragment.mTabLayout.setCurrentTab(position);
      }
    }
} catch (Throwable  throwable){
      throw   rethrowUnchecked(throwable);
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  /**
   * Same rethrow as the tab listener: the unchecked cast passes any throwable on unchanged.
   */
  private static final <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable throwable) throws T {
    throw   (T)    throwable;
  }

}
