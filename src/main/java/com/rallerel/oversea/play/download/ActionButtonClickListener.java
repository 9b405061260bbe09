/*
 * Forwards a click on the action button to the fragment's static showDefinitionFragmentStatic
 * helper, passing the fragment stored at construction; the clicked view is not consulted.
 */
package com.rallerel.oversea.play.download;

import android.view.View;

public class ActionButtonClickListener implements View.OnClickListener {
    
    public final FullScreenDownloadListFragment fragment;

    public ActionButtonClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FullScreenDownloadListFragment.showDefinitionFragmentStatic(fragment);
    }
}
