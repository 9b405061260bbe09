/*
 * Connects a SearchResultFragment to the views of its layout. bind looks up each view by resource
 * id in the given source, casts it to the field's declared type and stores it on the fragment.
 * unbind clears the same eleven fields. bind must run before the fragment uses these fields, and
 * after unbind they are all null again.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchResultFragment$$ViewBinder<T extends com.cyvenor.ui.search.SearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each found view is cast and assigned
    // before the next lookup overwrites it.
    View view;
    // Every lookup is required, so a view missing from source stops binding with an exception and
    // leaves the later fields unset. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.lvSearchResults, "field 'lvSearchResults'");
    target.lvSearchResults = (MGRecyclerView) finder.castView(view, R.id.lvSearchResults, "field 'lvSearchResults'");
    view = finder.findRequiredView(source, R.id.llEmptyView, "field 'llEmptyView'");
    target.llEmptyView = (MgScrollView) finder.castView(view, R.id.llEmptyView, "field 'llEmptyView'");
    view = finder.findRequiredView(source, R.id.rlTopFilter, "field 'rlTopFilter'");
    target.rlTopFilter = (RelativeLayout) finder.castView(view, R.id.rlTopFilter, "field 'rlTopFilter'");
    view = finder.findRequiredView(source, R.id.tvToggleFilter, "field 'tvToggleFilter'");
    target.tvToggleFilter = (TextView) finder.castView(view, R.id.tvToggleFilter, "field 'tvToggleFilter'");
    // The field llToggleFilter is filled from the view whose id is llHomeButton, so renaming
    // either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.llHomeButton, "field 'llToggleFilter'");
    target.llToggleFilter = (LinearLayout) finder.castView(view, R.id.llHomeButton, "field 'llToggleFilter'");
    view = finder.findRequiredView(source, R.id.ivToggleFilter, "field 'ivToggleFilter'");
    target.ivToggleFilter = (ImageView) finder.castView(view, R.id.ivToggleFilter, "field 'ivToggleFilter'");
    view = finder.findRequiredView(source, R.id.llSubFilterLayout, "field 'llSubFilterLayout'");
    target.llSubFilterLayout = (LinearLayout) finder.castView(view, R.id.llSubFilterLayout, "field 'llSubFilterLayout'");
    view = finder.findRequiredView(source, R.id.sivTypeFilter, "field 'sivTypeFilter'");
    target.sivTypeFilter = (ScrollIndicatorView) finder.castView(view, R.id.sivTypeFilter, "field 'sivTypeFilter'");
    view = finder.findRequiredView(source, R.id.tvSearchResultName, "field 'tvSearchResultName'");
    target.tvSearchResultName = (TextView) finder.castView(view, R.id.tvSearchResultName, "field 'tvSearchResultName'");
    view = finder.findRequiredView(source, R.id.gvGuessYouLike, "field 'gvGuessYouLike'");
    target.gvGuessYouLike = (NoScrollGridView) finder.castView(view, R.id.gvGuessYouLike, "field 'gvGuessYouLike'");
    view = finder.findRequiredView(source, R.id.tvGuessYouLike, "field 'tvGuessYouLike'");
    target.tvGuessYouLike = (TextView) finder.castView(view, R.id.tvGuessYouLike, "field 'tvGuessYouLike'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the fragment's references to the layout's views. The fields
    // can be cleared in any order, since none depends on another.
    target.lvSearchResults = null;
    target.llEmptyView = null;
    target.rlTopFilter = null;
    target.tvToggleFilter = null;
    target.llToggleFilter = null;
    target.ivToggleFilter = null;
    target.llSubFilterLayout = null;
    target.sivTypeFilter = null;
    target.tvSearchResultName = null;
    target.gvGuessYouLike = null;
    target.tvGuessYouLike = null;
  }
}
