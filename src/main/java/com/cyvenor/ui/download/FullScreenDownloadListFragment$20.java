/*
 * Click handler that asks the fragment's remove listener to take the download fragment away.
 */
package com.cyvenor.ui.download;

import android.view.View;

class FullScreenDownloadListFragment$20 implements View.OnClickListener {
    final FullScreenDownloadListFragment this$0;

    FullScreenDownloadListFragment$20(FullScreenDownloadListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (this.this$0.removeFragmentListener != null) {
            this.this$0.removeFragmentListener.removeDownloadFragment();
        }
    }
}
