/*
 * Click handler for the portrait download list's close area: it asks the fragment's
 * fragmentRemover to remove the download fragment, and does nothing if no remover has been set.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {

    private final PortraitDownloadListFragment fragment;

    public CloseButtonListener(PortraitDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The remover is read on every click, so one set after this listener was created is still
        // used.
        if (fragment.fragmentRemover != null) {
            fragment.fragmentRemover.removeDownloadFragment();
        }
    }
}
