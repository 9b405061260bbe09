/*
 * On click, asks the fragment's DownloadFragmentCallback to remove the download fragment; the
 * field is read once into a local so the null check and the call see the same value.
 */
package com.rallerel.oversea.play.download;

import android.view.View;

public class RemoveFragmentClickListener implements View.OnClickListener {
    
    public final FullScreenDownloadListFragment fragment;

    public RemoveFragmentClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FullScreenDownloadListFragment.DownloadFragmentCallback listener = fragment.listener;
        if (listener != null) {
            listener.removeDownloadFragment();
        }
    }
}
