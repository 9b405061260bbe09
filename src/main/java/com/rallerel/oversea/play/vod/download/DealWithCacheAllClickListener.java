/*
 * Click handler for the fragment's "cache all" action, which works through the fragment's
 * presenter.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class DealWithCacheAllClickListener implements View.OnClickListener{
    public final FullScreenDownloadListFragment fragment;

    public DealWithCacheAllClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no presenter the click does nothing. Otherwise click event 16 is reported before
        // dealWithCacheAll runs.
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(16, null);
            fragment.presenter.dealWithCacheAll();
        }
    }
}
