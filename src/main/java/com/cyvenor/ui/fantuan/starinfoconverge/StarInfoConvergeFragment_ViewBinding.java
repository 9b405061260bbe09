/*
 * Fills five view fields of StarInfoConvergeFragment from its root view and nulls them again on
 * unbind, which may run only once per binding.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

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

public class StarInfoConvergeFragment_ViewBinding implements Unbinder {

    private StarInfoConvergeFragment fragment;

    @UiThread
    public StarInfoConvergeFragment_ViewBinding(StarInfoConvergeFragment showHomeFragment, View view) {
        this.fragment = showHomeFragment;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type, and the quoted field name goes into that message.
        showHomeFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.vRecycler, "field 'mRecyclerView'", MGRecyclerView.class);
        showHomeFragment.mShowListType = Utils.findRequiredViewAsType(view, R.id.txt_showlist_type, "field 'mShowListType'", TextView.class);
        // mLlEmpty and mEmptyTextView take their ids from R classes of other packages.
        showHomeFragment.mLlEmpty = Utils.findRequiredViewAsType(view, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", FrameLayout.class);
        showHomeFragment.mEmptyTextView = Utils.findRequiredViewAsType(view, com.teltenix.R.id.empty_txt, "field 'mEmptyTextView'", TextView.class);
        showHomeFragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarInfoConvergeFragment showHomeFragment = this.fragment;
        // Clearing this.fragment first marks the binding as spent, so a second unbind reaches the
        // IllegalStateException below.
        if (showHomeFragment != null) {
            this.fragment = null;
            showHomeFragment.mRecyclerView = null;
            showHomeFragment.mShowListType = null;
            showHomeFragment.mLlEmpty = null;
            showHomeFragment.mEmptyTextView = null;
            showHomeFragment.mRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
