/*
 * Binds four views of a SearchTransferFloatFragment's layout into the target's fields by resource
 * id: the title text, the close area, the title bar and the results list. unbind nulls the same
 * four fields.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchTransferFloatFragment$$ViewBinder<T extends SearchTransferFloatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and the lookups run in field order, so if a later id is missing,
        // the earlier fields are already assigned when the exception is thrown.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.llCloseFragment, "field 'llCloseFragment'");
        target.llCloseFragment = finder.<LinearLayout>castView(view, R.id.llCloseFragment, "field 'llCloseFragment'");
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.<RelativeLayout>castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.lvSearchResults, "field 'lvSearchResults'");
        // The view with id lvSearchResults must be an MGRecyclerView or a subclass of it, or the
        // cast check fails.
        target.lvSearchResults = finder.<MGRecyclerView>castView(view, R.id.lvSearchResults, "field 'lvSearchResults'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the fields no longer keep the fragment's old view tree reachable.
        target.tvTitle = null;
        target.llCloseFragment = null;
        target.rlTitle = null;
        target.lvSearchResults = null;
    }
}
