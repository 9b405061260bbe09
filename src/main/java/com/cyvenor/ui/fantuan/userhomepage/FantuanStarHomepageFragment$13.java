/*
 * Page-change listener for the fragment's ViewPager. On each selected page it restarts the delayed
 * 258 message, updates the tab adapter and the sort bar, and reports page statistics. It then
 * picks the new page's cpn, tracks and reports the page, and posts an event for the page's
 * content. Scroll callbacks only hide the sort bar once the first visible page is past page 0.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.event.EventMessage;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;

class FantuanStarHomepageFragment$13 implements ViewPager.OnPageChangeListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$13(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
        // The position is the first visible page, so a scroll that shows any page past 0 hides a
        // visible sort bar. Here 0 is View.VISIBLE and 8 is View.GONE.
        if (i != 0 && this.this$0.lSortLayout != null && this.this$0.lSortLayout.getVisibility() == 0)
            this.this$0.lSortLayout.setVisibility(8);
    }

    public void onPageSelected(int i) {
        // Pending 258 messages are removed first, so the delay sent below counts from this
        // selection.
        this.this$0.removeMessages(258);
        // While initialTab is above 0 the selection is ignored entirely: no statistics, no cpn
        // change and no event.
        if (this.this$0.initialTab > 0)
        {
            return;
        } else {
            if(this.this$0.tabAdapter != null)
                this.this$0.tabAdapter.setSelectedPosition(i);
            if(this.this$0.lSortLayout != null) {
                // The sort bar is shown only on page 0, and only when hasSortList is true.
                if(i == 0 && this.this$0.hasSortList)
                    this.this$0.lSortLayout.setVisibility(0);
                else
                    this.this$0.lSortLayout.setVisibility(8);
            }
            // This runs before cpn is reassigned below, so these page statistics carry the cpn of
            // the page being left.
            BigDataStatistics.getInstance().setPageParams(this.this$0.statsKey, this.this$0.cpn, this.this$0.getUUId());
            BigDataStatistics.getInstance().report();
            // Restart the delayed 258 message for the newly selected page
            Message message = new Message();
            message.what = 258;
            // 300000 ms is five minutes.
            this.this$0.sendMessageDelayed(message, 300000L);
            // Page 0 uses cpn 7232 for a star and 7215 otherwise. Page 1 uses 7245 when
            // starFeedEntity is set, else 7233 for a star. Page 2 uses 7233. For page 1 of a
            // non-star without starFeedEntity, and for any page past 2, cpn keeps its previous
            // value.
            if(i == 0) {
                if(this.this$0.isStar)
                    this.this$0.cpn = "7232";
                else
                    this.this$0.cpn = "7215";
            } else if(i == 1) {
                if(this.this$0.starFeedEntity != null)
                    this.this$0.cpn = "7245";
                else
                if(this.this$0.isStar)
                    this.this$0.cpn = "7233";
            } else
            if(i == 2)
                this.this$0.cpn = "7233";
            // Feed video playback is stopped on every page except page 0.
            if(i != 0)
                FeedVideoManager.getInstance(this.this$0.context).stopPlay();
            // Pages with cpn 7215 or 7232 are tracked together with the sort type. A negative
            // result from sortType2ReportType is sent as a null sort value.
            if("7215".equals(this.this$0.cpn) || "7232".equals(this.this$0.cpn)) {
                int l = FantuanStarHomepageFragment.sortType2ReportType(this.this$0.getSortType());
                String s = null;
                if(l >= 0)
                    s = String.valueOf(l);
                this.this$0.trackEventWithSort(this.this$0.cpn, this.this$0.getUUId(), s);
            } else {
                this.this$0.trackEvent(this.this$0.cpn, this.this$0.getUUId());
            }
            // The value is read back through getCpn() rather than the field. The same 7215/7232
            // test then chooses between the sorted page report and the plain one.
            String s1 = this.this$0.getCpn();
            if("7215".equals(s1) || "7232".equals(s1)) {
                int i1 = FantuanStarHomepageFragment.sortType2ReportType(this.this$0.getSortType());
                String s2 = null;
                if(i1 >= 0)
                    s2 = String.valueOf(i1);
                this.this$0.reportPageWithSort(this.this$0.pageSource, this.this$0.fantuanId, s2);
            } else {
                this.this$0.reportPage(this.this$0.pageSource, this.this$0.fantuanId);
            }
            // Page 0 posts event 24 with the fantuan id. Other pages post event 32 only when a
            // user is logged in.
            if(i == 0) {
                EventMessage eventmessage1 = new EventMessage(24);
                eventmessage1.targetId = this.this$0.fantuanId;
                this.this$0.postEvent(eventmessage1);
            } else
            if(UserManager.isLoggedIn())
            {
                EventMessage eventmessage = new EventMessage(32);
                eventmessage.targetId = this.this$0.fantuanId;
                this.this$0.postEvent(eventmessage);
            }
            return;
        }
    }
}
