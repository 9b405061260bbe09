/*
 * Butter Knife binder that sets LiveLoadingLayout's loading TextView from a source view and clears
 * it again in unbind.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltenix.R;

public class LiveLoadingLayout_ViewBinding implements Unbinder {
  private LiveLoadingLayout target;

  @UiThread
  public LiveLoadingLayout_ViewBinding(LiveLoadingLayout target, View source) {
    this.target = target;

    // Throws if tvLoadingText is missing or is not a TextView.
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'mTvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLoadingLayout target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoadingText = null;
  }
}
