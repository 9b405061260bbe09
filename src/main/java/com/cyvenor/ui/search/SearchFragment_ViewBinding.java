/*
 * Copies views from an inflated layout into SearchFragment's fields by id and releases them in
 * unbind. Each lookup fails with an exception naming the field when the id is missing or the type
 * differs. ivClear and ivLeft both send clicks to target.onClick, so that method must tell them
 * apart by the clicked view; unbind nulls the fields, detaches both listeners and may run only
 * once.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Both clickable views are held in their own fields so unbind can detach their listeners.
   */
  private View viewIvClear;

  private View viewIvLeft;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This id comes from the com.teltenix R class, not the app's, so the layout must use that
    // resource.
    view = Utils.findRequiredView(source, com.teltenix.R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, com.teltenix.R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.etSearchKeyword, "field 'etSearchKeyword'", EditText.class);
    target.rlSearchBg = Utils.findRequiredViewAsType(source, R.id.rlSearchBg, "field 'rlSearchBg'", RelativeLayout.class);
    // Two suggestion views of different types are bound, so the layout must contain both ids.
    target.lvSearchSuggestions = Utils.findRequiredViewAsType(source, R.id.lvSearchSuggestions, "field 'lvSearchSuggestions'", MGRecyclerView.class);
    target.lvSearchSuggestionsListView = Utils.findRequiredViewAsType(source, R.id.lvSearchSuggestionsListView, "field 'lvSearchSuggestionsListView'", ListView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.ivLeft = null;
    target.etSearchKeyword = null;
    target.rlSearchBg = null;
    target.lvSearchSuggestions = null;
    target.lvSearchSuggestionsListView = null;
    target.contentFrame = null;

    // Detaching the listeners after target is cleared still works because these views are held in
    // their own fields.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
