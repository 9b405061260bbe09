/*
 * Page listener for the activity's pager: a selection first refreshes the tab highlight, then page
 * 0 scrolls the info list and reports a comment-page stay for videoId, while page 1 scrolls the
 * comment list and reports exposure when the comment fragment exists; scroll callbacks do nothing.
 */
package com.cyvenor.ui.player;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.player.utils.CommentReportHelper;

class VodPlayerPageActivity$34 implements ViewPager.OnPageChangeListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$34(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabProvider.refreshTab(position);
        if (position == 0) {
            activity.scrollInfoRvTimes(true);

            CommentReportHelper.reportCommentPageStay(activity.videoId, "v_play");
        } else if (position == 1) {
            activity.scrollCommentRvTimes();
            if (activity.commentListFragment != null) {
                activity.commentListFragment.reportExposure(2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
