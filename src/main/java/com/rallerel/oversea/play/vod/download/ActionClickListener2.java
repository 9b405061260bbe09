/*
 * Behaves exactly like ActionClickListener. Every click, from any view, forwards the stored
 * fragment to FullScreenDownloadListFragment.invokeShowDefinitionFragment.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {
    public final FullScreenDownloadListFragment fragment;

    public ActionClickListener2(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FullScreenDownloadListFragment.invokeShowDefinitionFragment(fragment);
    }
}
