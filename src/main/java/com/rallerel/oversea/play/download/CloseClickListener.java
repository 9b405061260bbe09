/*
 * Closes the download panel: a click asks the fragment's listener to remove the download fragment,
 * and does nothing while no listener is set.
 */
package com.rallerel.oversea.play.download;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    private final PortraitDownloadListFragment fragment;

    public CloseClickListener(PortraitDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) fragment.listener.removeDownloadFragment();
    }
}
