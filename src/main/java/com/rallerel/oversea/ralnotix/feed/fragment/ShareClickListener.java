/*
 * Forwards every click to RalnotixMainFragment.invokeOnEmptyClick for the fragment given at
 * construction; the clicked view itself is never used.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final RalnotixMainFragment fragment;

    public ShareClickListener(RalnotixMainFragment ralnotixMainFragment) {
        this.fragment = ralnotixMainFragment;
    }

    @Override
    public void onClick(View view) {
        RalnotixMainFragment.invokeOnEmptyClick(this.fragment);
    }
}
