/*
 * Binds six views from a SearchFragment's layout to that fragment's fields using ButterKnife's
 * Finder, and releases them again. bind looks up each view by resource id, casts it to the field's
 * type, and hooks ivClear and ivLeft to the fragment's onClick. unbind sets the same six fields
 * back to null.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;

public class SearchFragment$$ViewBinder<T extends com.cyvenor.ui.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that failure message.
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // ivClear and ivLeft both call this same onClick, so the view passed in is the only way
          // to tell them apart.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The remaining four views are only looked up and cast, with no listener.
    view = finder.findRequiredView(source, R.id.etSearchKeyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.etSearchKeyword, "field 'etSearchKeyword'");
    view = finder.findRequiredView(source, R.id.rlSearchBg, "field 'rlSearchBg'");
    target.rlSearchBg = finder.castView(view, R.id.rlSearchBg, "field 'rlSearchBg'");
    view = finder.findRequiredView(source, R.id.lvSearchSuggestions, "field 'lvSearchSuggestions'");
    target.lvSearchSuggestions = finder.castView(view, R.id.lvSearchSuggestions, "field 'lvSearchSuggestions'");
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.ivClear = null;
    target.ivLeft = null;
    target.etSearchKeyword = null;
    target.rlSearchBg = null;
    target.lvSearchSuggestions = null;
    target.contentFrame = null;
  }
}
