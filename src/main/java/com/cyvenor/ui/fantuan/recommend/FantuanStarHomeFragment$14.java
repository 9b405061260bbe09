/*
 * Reacts to page changes in the fragment's view pager. It shows the sort bar only on the first
 * page and closes out the stay-time report for the page being left. It then picks a new cpn code
 * for the selected page, stops feed video away from the first page, and posts page reports and an
 * EventMessage. All state it reads and writes lives on the fragment.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.event.EventMessage;

class FantuanStarHomeFragment$14 implements ViewPager.OnPageChangeListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$14(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling that starts from a page other than the first hides the sort bar at once; 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (position != 0 && this.fragment.lSortLayout != null && this.fragment.lSortLayout.getVisibility() == 0) {
            this.fragment.lSortLayout.setVisibility(8);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        if (this.fragment.tabAdapter != null) {
            this.fragment.tabAdapter.setCurrentPosition(position);
        }
        if (this.fragment.lSortLayout != null) {
            // The sort bar comes back only on page 0 and only once sortReady is set.
            if (position == 0 && this.fragment.sortReady) {
                this.fragment.lSortLayout.setVisibility(0);
            } else {
                this.fragment.lSortLayout.setVisibility(8);
            }
        }
        // Stay time is reported with the cpnValue of the page being left, before it is replaced
        // below, and the timer is then reset for the new page.
        BigDataStatistics.getInstance().reportStay(this.fragment.pvTag, this.fragment.cpnValue, this.fragment.getFantuanIdOrEmpty());
        BigDataStatistics.getInstance().resetStay();
        Message message = new Message();
        message.what = 258;
        this.fragment.sendMessageDelayed(message, 300000L);
        if (position == 0) {
            // Trace: page 0 gives 7232 for a star or 7215 otherwise; page 1 gives 7245 when
            // starInfoEntity is set, else 7233 for a star, else the old value stays; page 2 gives
            // 7233; higher pages keep the old value.
            if (this.fragment.isStar) {
                this.fragment.cpnValue = "7232";
            } else {
                this.fragment.cpnValue = "7215";
            }
        } else if (position == 1) {
            if (this.fragment.starInfoEntity != null) {
                this.fragment.cpnValue = "7245";
            } else if (this.fragment.isStar) {
                this.fragment.cpnValue = "7233";
            }
        } else if (position == 2) {
            this.fragment.cpnValue = "7233";
        }
        if (position != 0) {
            FeedVideoManager.getInstance(this.fragment.context).stop();
        }
        if ("7215".equals(this.fragment.cpnValue) || "7232".equals(this.fragment.cpnValue)) {
            // For the two first-page codes the sort type becomes a report index; a negative index
            // sends null instead.
            int sortIndex = FantuanStarHomeFragment.sortType2ReportType(this.fragment.getSortType());
            this.fragment.trackEvent(this.fragment.cpnValue, this.fragment.getFantuanIdOrEmpty(), sortIndex >= 0 ? String.valueOf(sortIndex) : null);
        } else {
            this.fragment.trackEvent(this.fragment.cpnValue, this.fragment.getFantuanIdOrEmpty());
        }
        // The page report chooses whether to attach a sort index by getCpn, not by cpnValue.
        String cpn = this.fragment.getCpn();
        if ("7215".equals(cpn) || "7232".equals(cpn)) {
            int sortIndex2 = FantuanStarHomeFragment.sortType2ReportType(this.fragment.getSortType());
            this.fragment.reportPage(this.fragment.reportTag, this.fragment.fantuanId, sortIndex2 >= 0 ? String.valueOf(sortIndex2) : null);
        } else {
            this.fragment.reportPage(this.fragment.reportTag, this.fragment.fantuanId);
        }
        // Page 0 always posts event 24 with the id; other pages post event 32 only for a logged-in
        // user.
        if (position == 0) {
            EventMessage event = new EventMessage(24);
            event.fantuanId = this.fragment.fantuanId;
            this.fragment.sendMessage(event);
        } else if (UserManager.isLoggedIn()) {
            EventMessage event2 = new EventMessage(32);
            event2.fantuanId = this.fragment.fantuanId;
            this.fragment.sendMessage(event2);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
