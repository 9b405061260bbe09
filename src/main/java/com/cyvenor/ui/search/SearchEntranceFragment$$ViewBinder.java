/*
 * Connects the views of a SearchEntranceFragment to its fields through ButterKnife. bind looks up
 * each required view in the source by resource id, casts it to the field's type and stores it on
 * the target. It also attaches debounced click handlers to two of those views that forward to the
 * fragment's onClick. unbind clears the same thirteen fields so the fragment no longer holds those
 * views.
 */
package com.cyvenor.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.NoScrollListView;

public class SearchEntranceFragment$$ViewBinder<T extends com.cyvenor.ui.search.SearchEntranceFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused only for the two views that need both a field and a click listener, so the found
        // view can be kept long enough to attach the listener.
        View view;
        // The description names both the field and the method, and findRequiredView puts it in the
        // error it raises when the id is absent from the source.
        view = finder.findRequiredView(source, R.id.ivHistoryClear, "field 'ivHistoryClear' and method 'onClick'");
        target.ivHistoryClear = finder.castView(view, R.id.ivHistoryClear, "field 'ivHistoryClear'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so one tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick, so the fragment must tell the clear icon
                // and the show-more view apart by the view it is passed.
                target.onClick(p0);
            }
        });
        // Find and cast in one expression; castView raises an error carrying the description if
        // the found view is not of the field's type.
        target.gvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.gvSearchHistory, "field 'gvSearchHistory'"), R.id.gvSearchHistory, "field 'gvSearchHistory'");
        target.llSearchHistory = finder.castView(finder.findRequiredView(source, R.id.llSearchHistory, "field 'llSearchHistory'"), R.id.llSearchHistory, "field 'llSearchHistory'");
        target.searchHotkeyTab = finder.castView(finder.findRequiredView(source, R.id.search_hotkeys_typeview, "field 'searchHotkeyTab'"), R.id.search_hotkeys_typeview, "field 'searchHotkeyTab'");
        target.searchHotkeyGridView = finder.castView(finder.findRequiredView(source, R.id.searchHotkeyGridView, "field 'searchHotkeyGridView'"), R.id.searchHotkeyGridView, "field 'searchHotkeyGridView'");
        target.searchHotkeyFrame = finder.castView(finder.findRequiredView(source, R.id.searchHotkeyFrame, "field 'searchHotkeyFrame'"), R.id.searchHotkeyFrame, "field 'searchHotkeyFrame'");
        target.searchHotkeyTitle = finder.castView(finder.findRequiredView(source, R.id.search_hotkeys_title, "field 'searchHotkeyTitle'"), R.id.search_hotkeys_title, "field 'searchHotkeyTitle'");
        target.svSearchHistoryLayer = finder.castView(finder.findRequiredView(source, R.id.svSearchHistoryLayer, "field 'svSearchHistoryLayer'"), R.id.svSearchHistoryLayer, "field 'svSearchHistoryLayer'");
        // The layout id differs from the field name, and the messages use the field name.
        view = finder.findRequiredView(source, R.id.showMoreSearchHistory, "field 'showMoreHistoryButton' and method 'onClick'");
        target.showMoreHistoryButton = finder.castView(view, R.id.showMoreSearchHistory, "field 'showMoreHistoryButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored without castView, so the found View is assigned as is.
        target.searchRecommendFrame = finder.findRequiredView(source, R.id.searchRecommendFrame, "field 'searchRecommendFrame'");
        target.searchRecommendTitle = finder.castView(finder.findRequiredView(source, R.id.search_recommend_title, "field 'searchRecommendTitle'"), R.id.search_recommend_title, "field 'searchRecommendTitle'");
        target.recommendListView = finder.castView(finder.findRequiredView(source, R.id.searchRecommendListView, "field 'recommendListView'"), R.id.searchRecommendListView, "field 'recommendListView'");
        target.searchRecommendTab = finder.castView(finder.findRequiredView(source, R.id.search_recommend_typeview, "field 'searchRecommendTab'"), R.id.search_recommend_typeview, "field 'searchRecommendTab'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.ivHistoryClear = null;
        target.gvSearchHistory = null;
        target.llSearchHistory = null;
        target.searchHotkeyTab = null;
        target.searchHotkeyGridView = null;
        target.searchHotkeyFrame = null;
        target.searchHotkeyTitle = null;
        target.svSearchHistoryLayer = null;
        target.showMoreHistoryButton = null;
        target.searchRecommendFrame = null;
        target.searchRecommendTitle = null;
        target.recommendListView = null;
        target.searchRecommendTab = null;
    }
}
