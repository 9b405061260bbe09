/*
 * Click handler that asks the fragment's fragmentRemover to remove the download fragment. Nothing
 * happens when no remover is set.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class RemoveFragmentClickListener implements View.OnClickListener{
    public final FullScreenDownloadListFragment fragment;

    public RemoveFragmentClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.fragmentRemover != null) {
            fragment.fragmentRemover.removeDownloadFragment();
        }
    }
}
