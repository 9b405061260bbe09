/*
 * Binds the fragment's recycler view and refresh layout from the inflated view through Butter
 * Knife's required-view lookup, which fails when either id is missing or of another type. unbind
 * nulls both fields, so code that runs later, such as the fragment's refresh callback and exposure
 * report, must check them for null.
 */
package com.cyvenor.ui.fantuan.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.player.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanSearchRecommendListFragment_ViewBinding implements Unbinder {
    private FantuanSearchRecommendListFragment target;

    @UiThread
    public FantuanSearchRecommendListFragment_ViewBinding(FantuanSearchRecommendListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanSearchRecommendListFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
