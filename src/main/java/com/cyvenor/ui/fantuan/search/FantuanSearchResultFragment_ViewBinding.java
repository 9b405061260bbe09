/*
 * Binds the search result fragment's result list, empty view, result-name and guess-you-like text
 * views and guess-you-like grid from the inflated view through Butter Knife's required-view
 * lookup. A missing id, or a view of another type than the field expects, fails at bind time
 * rather than on first use. unbind nulls all five fields and throws if it is called a second time.
 */
package com.cyvenor.ui.fantuan.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanSearchResultFragment_ViewBinding implements Unbinder {
    private FantuanSearchResultFragment target;

    @UiThread
    public FantuanSearchResultFragment_ViewBinding(FantuanSearchResultFragment target, View source) {
        this.target = target;

        target.lvSearchResults = Utils.findRequiredViewAsType(source, R.id.lvSearchResults, "field 'lvSearchResults'", MGRecyclerView.class);
        // The empty view is looked up without a type check, so any view type may carry this id.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.tvSearchResultName = Utils.findRequiredViewAsType(source, R.id.tvSearchResultName, "field 'tvSearchResultName'", TextView.class);
        target.tvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.tvGuessYouLike, "field 'tvGuessYouLike'", TextView.class);
        target.gvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.gvGuessYouLike, "field 'gvGuessYouLike'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FantuanSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the throw above.
        this.target = null;

        target.lvSearchResults = null;
        target.emptyView = null;
        target.tvSearchResultName = null;
        target.tvGuessYouLike = null;
        target.gvGuessYouLike = null;
    }
}
