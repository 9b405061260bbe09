/*
 * Handles a tab change on the recommend indicator. It re-renders the chosen toplist entry through
 * showSearchRecommand, passing true so the tabs are not rebuilt, then reports that entry's act
 * through the fragment's statsHelper.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.indicator.IndicatorContract;
import com.cyvenor.net.entity.SearchHotkeyEntity;

class SearchEntranceFragment$1 implements IndicatorContract.OnItemSelectListener {
    final SearchEntranceFragment fragment;
    final SearchHotkeyEntity.DataBean.ToplistBean bean;

    SearchEntranceFragment$1(SearchEntranceFragment fragment, SearchHotkeyEntity.DataBean.ToplistBean toplistBean) {
        this.fragment = fragment;
        this.bean = toplistBean;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        this.fragment.showSearchRecommand(this.bean, select, true);
        this.fragment.statsHelper.reportAction(null, this.bean.list.get(select).act);
    }
}
