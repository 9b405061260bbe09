/*
 * Binds the views of SceneLiveDetailFragment's layout to its fields, and clears those fields again
 * on unbind. The tab layout and view pager come from one resource class, and the background image,
 * scroll view and divider come from another.
 */
package com.cyvenor.ui.liveroom.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.personalcenter.R;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SceneLiveDetailFragment_ViewBinding implements Unbinder {
  private SceneLiveDetailFragment target;

  @UiThread
  public SceneLiveDetailFragment_ViewBinding(SceneLiveDetailFragment target, View source) {
    this.target = target;

    // Every lookup is required: a view that is absent or of the wrong type makes construction fail
    // rather than leave a null field.
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mMgViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mMgViewPager'", MgViewPager.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivBackground, "field 'mIvBackground'", ImageView.class);
    target.mSvBackground = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.svBackground, "field 'mSvBackground'", ScrollView.class);
    target.mViewDivider = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLiveDetailFragment target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the views once the binding is cleared.
    target.mSmartTabLayout = null;
    target.mMgViewPager = null;
    target.mIvBackground = null;
    target.mSvBackground = null;
    target.mViewDivider = null;
  }
}
