/*
 * Binds the dynamic list fragment's recycler view, swipe refresh layout, empty container, empty
 * text and no-network view when constructed, and clears those five fields in unbind. No listeners
 * are set here, so unbind only drops references, and calling it twice throws
 * IllegalStateException.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanUserHomePageDynamicListFragment_ViewBinding implements Unbinder {
    private FantuanUserHomePageDynamicListFragment target;

    @UiThread
    public FantuanUserHomePageDynamicListFragment_ViewBinding(FantuanUserHomePageDynamicListFragment target, View source) {
        this.target = target;

        // Typed lookups throw an exception naming the field if the id is absent from source or the
        // view is of another class.
        target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRvIndex'", MGRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // The empty-state ids and the no-network id are declared in other modules' R classes, but
        // the views must still be inside source.
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", FrameLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'emptyText'",TextView.class);
        // No class is given, so mNoNetwork accepts any view type.
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network,"field 'mNoNetwork'");

    }


    @CallSuper
    @Override
    public void unbind() {
        // Reading and nulling target first means unbind works only once on this binding.
        FantuanUserHomePageDynamicListFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.mRvIndex = null;
        t.mRefreshLayout = null;
        t.mLlEmpty = null;
        t.emptyText = null;
        t.mNoNetwork = null;
    }
}
