/*
 * Closes the download panel on click by calling removeDownloadFragment on the fragment's
 * removeCallback, and does nothing while that callback is still null.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    private final PortraitDownloadListFragment fragment;

    public CloseClickListener(PortraitDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.removeCallback != null) {
            fragment.removeCallback.removeDownloadFragment();
        }
    }
}
