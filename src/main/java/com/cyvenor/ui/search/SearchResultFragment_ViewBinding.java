/*
 * Copies views from an inflated layout into SearchResultFragment's fields by id and nulls them
 * again in unbind. Every lookup fails with an exception naming the field if the id is missing or
 * the view type differs. No click listeners are attached, so this binding holds no views of its
 * own; unbind only clears target, and a second call throws.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Must run on the UI thread, as the annotation states, since it reads the view hierarchy.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // The cast accepts these exact types or their subclasses, so the layout's views must be
    // MGRecyclerView and MgScrollView or derived from them.
    target.lvSearchResults = Utils.findRequiredViewAsType(source, R.id.lvSearchResults, "field 'lvSearchResults'", MGRecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", MgScrollView.class);
    target.rlTopFilter = Utils.findRequiredViewAsType(source, R.id.rlTopFilter, "field 'rlTopFilter'", RelativeLayout.class);
    target.tvToggleFilter = Utils.findRequiredViewAsType(source, R.id.tvToggleFilter, "field 'tvToggleFilter'", TextView.class);
    // The field name differs from its id: llToggleFilter is bound to R.id.llHomeButton, so
    // renaming that id in the layout breaks this lookup at runtime.
    target.llToggleFilter = Utils.findRequiredViewAsType(source, R.id.llHomeButton, "field 'llToggleFilter'", LinearLayout.class);
    target.ivToggleFilter = Utils.findRequiredViewAsType(source, R.id.ivToggleFilter, "field 'ivToggleFilter'", ImageView.class);
    target.llSubFilterLayout = Utils.findRequiredViewAsType(source, R.id.llSubFilterLayout, "field 'llSubFilterLayout'", LinearLayout.class);
    target.sivTypeFilter = Utils.findRequiredViewAsType(source, R.id.sivTypeFilter, "field 'sivTypeFilter'", ScrollIndicatorView.class);
    target.tvSearchResultName = Utils.findRequiredViewAsType(source, R.id.tvSearchResultName, "field 'tvSearchResultName'", TextView.class);
    target.gvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.gvGuessYouLike, "field 'gvGuessYouLike'", NoScrollGridView.class);
    target.tvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.tvGuessYouLike, "field 'tvGuessYouLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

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
