/*
 * Binds SearchTransferFloatFragment's views: the constructor finds each required view in the given
 * view and stores it in the fragment's fields, and unbind sets those fields to null.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.apm.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchTransferFloatFragment_ViewBinding implements Unbinder {
  private SearchTransferFloatFragment target;

  @UiThread
  public SearchTransferFloatFragment_ViewBinding(SearchTransferFloatFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so the layout must contain all four
    // views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCloseFragment = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.llCloseFragment, "field 'llCloseFragment'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.lvSearchResults = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.lvSearchResults, "field 'lvSearchResults'", MGRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTransferFloatFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCloseFragment = null;
    target.rlTitle = null;
    target.lvSearchResults = null;
  }
}
