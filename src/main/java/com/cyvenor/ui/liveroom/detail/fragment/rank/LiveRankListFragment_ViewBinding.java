/*
 * Binds the tab strip and the view pager of the rank list layout into a LiveRankListFragment and
 * later clears them. The constructor requires both views to exist in the source view. unbind nulls
 * the fields once and throws if it is called again.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

public class LiveRankListFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a repeated call is detected and throws.
   */
  private LiveRankListFragment target;

  @UiThread
  public LiveRankListFragment_ViewBinding(LiveRankListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
