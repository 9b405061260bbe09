/*
 * ButterKnife binding that sets the sub-fragment's pager and cursor fields from its layout,
 * failing at once if either id is missing or of another type, and nulls them in unbind.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AudioLiveGiftSubFragment_ViewBinding implements Unbinder {
  private AudioLiveGiftSubFragment target;

  @UiThread
  public AudioLiveGiftSubFragment_ViewBinding(AudioLiveGiftSubFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLiveGiftSubFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mCursor = null;
  }
}
