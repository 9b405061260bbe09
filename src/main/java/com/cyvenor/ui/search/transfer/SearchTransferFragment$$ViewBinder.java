/*
 * Binds the two views a SearchTransferFragment needs, the search results list and the empty-state
 * layout, by looking each up by id and casting it onto the fragment's field, and clears both
 * fields on unbind.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchTransferFragment$$ViewBinder<T extends SearchTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so both views must exist.
    view = finder.findRequiredView(source, R.id.lvSearchResults, "field 'mLvSearchResults'");
    target.mLvSearchResults = finder.castView(view, R.id.lvSearchResults, "field 'mLvSearchResults'");
    view = finder.findRequiredView(source, R.id.llEmptyView, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.llEmptyView, "field 'mLlEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mLvSearchResults = null;
    target.mLlEmptyView = null;
  }
}
