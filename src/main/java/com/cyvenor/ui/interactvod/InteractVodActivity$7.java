/*
 * Page change listener for the activity's pager. Each time a page is selected it refreshes the
 * tab, stores tabIndex and recalculates the start Y. Page 0 then scrolls the info list and reports
 * entering the page. Page 1 scrolls the comment list, reports comment exposure and reports leaving
 * the page. Scroll state and offset events are ignored.
 */
package com.cyvenor.ui.interactvod;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.player.utils.PlayerReportUtil;

class InteractVodActivity$7 implements ViewPager.OnPageChangeListener {
    final InteractVodActivity activity;

    InteractVodActivity$7(InteractVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        activity.tabProvider.refreshTab(index);
        // tabIndex is stored before calculateStartY runs, so that call sees the new index.
        activity.tabIndex = index;
        activity.calculateStartY();
        if (index == 0) {
            activity.scrollInfoRv(true);
            PlayerReportUtil.enterPage(activity.videoId, "v_interactPlay");
        } else if (index == 1) {
            activity.scrollCommentRv();
            if (activity.commentFragment != null) {
                activity.commentFragment.reportExposure(2);
            }
            PlayerReportUtil.leavePage();
        }
    }
}
