/*
 * Binds the fragment's result list and empty view from the inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchTransferFragment_ViewBinding implements Unbinder {
    private SearchTransferFragment target;

    @UiThread
    public SearchTransferFragment_ViewBinding(SearchTransferFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up here.
        target.mLvSearchResults = Utils.findRequiredViewAsType(source, R.id.lvSearchResults, "field 'mLvSearchResults'", MGRecyclerView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'mLlEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTransferFragment target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields so this binding no longer holds the fragment.
        this.target = null;
        target.mLvSearchResults = null;
        target.mLlEmptyView = null;
    }
}
