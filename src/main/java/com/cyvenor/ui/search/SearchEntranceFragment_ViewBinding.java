/*
 * Copies views from an inflated layout into SearchEntranceFragment's fields by id, and later
 * releases them. Each lookup throws if the id is missing or the view has the wrong type, naming
 * the quoted field in the message. Only ivHistoryClear gets a click listener, which forwards to
 * target.onClick; unbind nulls every bound field, detaches that listener and may run once.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.NoScrollListView;
import com.cyvenor.widget.flex.ShowMoreFlexLayout;

public class SearchEntranceFragment_ViewBinding implements Unbinder {
  private SearchEntranceFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewIvHistoryClear;

  @UiThread
  public SearchEntranceFragment_ViewBinding(final SearchEntranceFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivHistoryClear, "field 'ivHistoryClear' and method 'onClick'");
    // Reuses the view found above, so the field and the click source are one object.
    target.ivHistoryClear = Utils.castView(view, R.id.ivHistoryClear, "field 'ivHistoryClear'", ImageView.class);
    viewIvHistoryClear = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.searchHistoryFlowlayout, "field 'searchHistoryFlowlayout'", ShowMoreFlexLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", LinearLayout.class);
    target.searchHotkeyTab = Utils.findRequiredViewAsType(source, R.id.search_hotkeys_typeview, "field 'searchHotkeyTab'", ScrollIndicatorView.class);
    target.searchHotkeyGridView = Utils.findRequiredViewAsType(source, R.id.searchHotkeyGridView, "field 'searchHotkeyGridView'", NoScrollGridView.class);
    target.searchHotkeyFrame = Utils.findRequiredViewAsType(source, R.id.searchHotkeyFrame, "field 'searchHotkeyFrame'", LinearLayout.class);
    target.searchHotkeyTitle = Utils.findRequiredViewAsType(source, R.id.search_hotkeys_title, "field 'searchHotkeyTitle'", TextView.class);
    target.svSearchHistoryLayer = Utils.findRequiredViewAsType(source, R.id.svSearchHistoryLayer, "field 'svSearchHistoryLayer'", MgScrollView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.searchRecommendFrame = Utils.findRequiredView(source, R.id.searchRecommendFrame, "field 'searchRecommendFrame'");
    target.searchRecommendTitle = Utils.findRequiredViewAsType(source, R.id.search_recommend_title, "field 'searchRecommendTitle'", TextView.class);
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.searchRecommendListView, "field 'recommendListView'", NoScrollListView.class);
    target.searchRecommendTab = Utils.findRequiredViewAsType(source, R.id.search_recommend_typeview, "field 'searchRecommendTab'", ScrollIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEntranceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHistoryClear = null;
    target.searchHistoryFlowlayout = null;
    target.llSearchHistory = null;
    target.searchHotkeyTab = null;
    target.searchHotkeyGridView = null;
    target.searchHotkeyFrame = null;
    target.searchHotkeyTitle = null;
    target.svSearchHistoryLayer = null;
    target.searchRecommendFrame = null;
    target.searchRecommendTitle = null;
    target.recommendListView = null;
    target.searchRecommendTab = null;

    // Removing the listener drops the anonymous class's hold on the fragment, so the fragment is
    // not kept reachable through this view.
    viewIvHistoryClear.setOnClickListener(null);
    viewIvHistoryClear = null;
  }
}
