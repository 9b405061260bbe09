/*
 * Binds the host fragment's tab layout and view pager from its view by id, and unbind nulls both
 * fields.
 */
package com.cyvenor.ui.fantuan.livehistory.host;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.personalcenter.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanLiveHistoryHostFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws IllegalStateException.
   */
  private FantuanLiveHistoryHostFragment target;

  @UiThread
  public FantuanLiveHistoryHostFragment_ViewBinding(FantuanLiveHistoryHostFragment target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mMgViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mMgViewPager'", MgViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FantuanLiveHistoryHostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mMgViewPager = null;
  }
}
