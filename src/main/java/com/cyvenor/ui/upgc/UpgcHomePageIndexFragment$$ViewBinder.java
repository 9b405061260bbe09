/*
 * Looks up the fragment's refresh container, list and empty-state layout by resource id and stores
 * them in the fragment's fields, then clears those fields on unbind. bind must run before the
 * fields are read, since they stay null until then.
 */
package com.cyvenor.ui.upgc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class UpgcHomePageIndexFragment$$ViewBinder<T extends com.cyvenor.ui.upgc.UpgcHomePageIndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing, and names the field in its error message.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
        target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    /**
     * Nulls each bound field so the fragment keeps no references to views that have been torn
     * down.
     */
    @Override public void unbind(T target) {
        target.refreshLayout = null;
        target.rvIndex = null;
        target.llEmpty = null;
    }
}
