/*
 * Looks up the channel_refresh view in the inflated layout and assigns it to the fragment's
 * mChannelRefresh, failing if the view is missing or of another type. unbind nulls that field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.MGRefreshLayout;

public class ChannelListPageFragment_ViewBinding implements Unbinder {
  private ChannelListPageFragment target;

  @UiThread
  public ChannelListPageFragment_ViewBinding(ChannelListPageFragment target, View source) {
    this.target = target;

    target.mChannelRefresh = Utils.findRequiredViewAsType(source, R.id.channel_refresh, "field 'mChannelRefresh'", MGRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelRefresh = null;
  }
}
