/*
 * Forwards a selection change in a non-type filter row to the fragment as message 16, which runs
 * the search again with the current filter values; reselecting the same item does nothing.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.indicator.base.IndicatorListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

final class SubFilterIndicatorListener implements IndicatorListener {

    final SearchResultFragment fragment;

    SubFilterIndicatorListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        if (select != preSelect) {
            // 筛选项变动
            fragment.sendEmptyMessage(16);
        }
    }

}
