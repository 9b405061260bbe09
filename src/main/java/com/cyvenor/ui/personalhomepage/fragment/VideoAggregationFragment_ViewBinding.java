/*
 * Binds the fragment's list, refresh layout and empty view from the inflated layout and clears
 * them again on unbind.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class VideoAggregationFragment_ViewBinding implements Unbinder {
  private VideoAggregationFragment target;
  @UiThread
  public VideoAggregationFragment_ViewBinding(VideoAggregationFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted field
    // name appears in that error.
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRvIndex'", MGRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAggregationFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvIndex = null;
    target.mRefreshLayout = null;
    target.mLlEmpty = null;
  }
}
