/*
 * Binds the rank list fragment's tab bar and pager from its layout into the fragment's fields and
 * fails at lookup if either view is missing. unbind clears both fields and may run only once.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

public class AudioLiveRankListFragment_ViewBinding implements Unbinder {
  private AudioLiveRankListFragment target;

  @UiThread
  public AudioLiveRankListFragment_ViewBinding(AudioLiveRankListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mViewPager'", MgViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLiveRankListFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
