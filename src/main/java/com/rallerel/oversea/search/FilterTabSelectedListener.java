/*
 * Reacts to a tab change in the filter bar. The value of the selected item in the first filter
 * group becomes the sort order. Rank 1 and visible true mark the request as tab-driven, and any
 * open sub-filters are closed. The fragment then restarts its search from page one.
 */
package com.rallerel.oversea.search;

import android.view.View;

import com.rallerel.imgo.widget.indicator.TabIndicator;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class FilterTabSelectedListener implements TabIndicator.OnItemSelectedListener {

    public final SearchResultFragment fragment;

    public FilterTabSelectedListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // Reselecting the current tab does nothing. The select index is used to look up an item in
        // the first group's list, so it has to fall within that list.
        if (select != preSelect) {
            // 取第一组筛选项中被选中的值
            String value = fragment.filterView.getFilterItems().get(0).items
                    .get(select).value;
            fragment.searchParams.setSortOrder(value);
            fragment.searchParams.setRank(1);
            fragment.searchParams.setVisible(true);
            if (fragment.filterView != null) {
                fragment.filterView.setSubFiltersVisible(false);
            }
            fragment.doFilterResearch();
        }
    }
}
