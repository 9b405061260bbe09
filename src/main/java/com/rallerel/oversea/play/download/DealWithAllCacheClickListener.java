/*
 * On click, when the fragment has a presenter, reports click event 16 and then asks the presenter
 * to handle caching for everything; with no presenter the click does nothing.
 */
package com.rallerel.oversea.play.download;

import android.view.View;

public class DealWithAllCacheClickListener implements View.OnClickListener {
    
    public final FullScreenDownloadListFragment fragment;

    public DealWithAllCacheClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(16, null);
            fragment.presenter.dealWithCacheAll();
        }
    }
}
