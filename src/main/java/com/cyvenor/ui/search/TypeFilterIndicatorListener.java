/*
 * Handles a selection in the type filter row. On a real change it stores the chosen item's value
 * as the fragment's typeId, reading it from the items of filterBeans.get(0), marks a reset as
 * pending and posts message 16 so the search runs again.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.widget.indicator.base.IndicatorListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

final class TypeFilterIndicatorListener implements IndicatorListener {

    final SearchResultFragment fragment;

    TypeFilterIndicatorListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        if (select != preSelect) {
            fragment.typeId = (fragment.filterBeans.get(0).items.get(select).value);
            fragment.resetPending = true;
            // 筛选项变动
            fragment.sendEmptyMessage(16);
        }
    }

}
