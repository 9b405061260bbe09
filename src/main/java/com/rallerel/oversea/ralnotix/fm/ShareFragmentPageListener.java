/*
 * Reports an exposure event when the link page of FMShareFragment's pager is selected. It reads
 * the dialog's shared shareInfo and shareSource, and is attached only when the dialog shows both
 * tabs.
 */
package com.rallerel.oversea.ralnotix.fm;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.ralnotix.clip.music.report.MgMusicReport;

public class ShareFragmentPageListener implements ViewPager.OnPageChangeListener {

    public final FMShareFragment fragment;

    public ShareFragmentPageListener(FMShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 is the link page because tabTypes lists Card first and link second; there is
        // no report when shareInfo is null.
        if (position == 1) {
            if (fragment.shareInfo != null) {
                MgMusicReport.exposureCommonEvent(fragment.shareSource == FMShareFragment.ShareSourceDef.ALBUM ? "song_album" : "song_player",
                        "share_link", fragment.shareInfo.getShareParams("musicId"), fragment.shareInfo.getShareParams("albumId"));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
