/*
 * Looks up the refresh layout, the index list and the empty-state layout by id and stores them on
 * UpgcHomePageIndexFragment; unbind clears them again. A missing id or a wrong view type throws
 * during binding.
 */
package com.cyvenor.ui.upgc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class UpgcHomePageIndexFragment_ViewBinding implements Unbinder {
  private UpgcHomePageIndexFragment target;

  @UiThread
  public UpgcHomePageIndexFragment_ViewBinding(UpgcHomePageIndexFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'rvIndex'", MGRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgcHomePageIndexFragment target = this.target;
    // Clearing target first makes any second unbind throw. No listeners were attached, so only the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvIndex = null;
    target.llEmpty = null;
  }
}
