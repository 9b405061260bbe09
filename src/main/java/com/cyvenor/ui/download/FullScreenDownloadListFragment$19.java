/*
 * Click handler whose only action is asking its fragment to show the cache-all confirmation.
 */
package com.cyvenor.ui.download;

import android.view.View;

class FullScreenDownloadListFragment$19 implements View.OnClickListener {
    final FullScreenDownloadListFragment this$0;

    FullScreenDownloadListFragment$19(FullScreenDownloadListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        this.this$0.showCacheAllConfirm();
    }
}
