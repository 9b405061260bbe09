/*
 * Connects the fragment's list, pull-to-refresh layout and empty-state container to views found in
 * the inflated source view, and clears them again on unbind. The constructor must run after the
 * layout is inflated. unbind may be called only once, because it nulls its target and throws on a
 * second call.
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

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with this id is missing or has another type; the
    // quoted field name only labels that error.
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRvIndex'", MGRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The empty-state id comes from the player module's R class, not the app's own.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Guards against a second unbind, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvIndex = null;
    target.mRefreshLayout = null;
    target.mLlEmpty = null;
  }
}
