/*
 * Click handler bound to one download-list fragment. Any click, whatever the view, passes the
 * stored fragment to FullScreenDownloadListFragment.invokeShowDefinitionFragment.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final FullScreenDownloadListFragment fragment;

    public ActionClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FullScreenDownloadListFragment.invokeShowDefinitionFragment(fragment);
    }
}
