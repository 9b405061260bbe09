/*
 * Handles a click by reporting fantuan click event 130 and opening the fans home deep link at
 * index 2. It then either hands control to the parent callback, when hosted in MainActivity, or
 * closes the host activity.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.ImgoOpenActivity;

class FantuanStarHomepageFragment$1 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$1(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        // The report query is built from the global config at click time, e.g. "fpn=a&fpid=b".
        String s = (new StringBuilder()).append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).toString();
        EventClickData eventclickdata = new EventClickData("fantuan", "130", s);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventclickdata);
        ImgoOpenActivity.open(ImgoApplication.getContext(), "imgotv://fanshome?index=2");
        // Inside MainActivity the activity stays open, and action 0 goes to parentCallback only
        // when one is set. In any other host activity the activity is finished after the deep link
        // is opened.
        if (this.this$0.getActivity() instanceof MainActivity) {
            if (this.this$0.parentCallback != null)
                this.this$0.parentCallback.onAction(0, null);
        } else {
            this.this$0.getActivity().finish();
        }
    }
}
