/*
 * Click handler for the follow or sign-in button. A page owner who is not yet followed gets
 * addOrRemoveFollow(false). For a star who is already followed, it reports click 127 and requests
 * sign-in only while signState is 0.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class FantuanStarHomepageFragment$10 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$10(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        // Star pages take two steps, follow first and then sign in. Non-star pages only ever reach
        // the follow call here.
        if (this.this$0.isStar) {
            if (!this.this$0.isFollowed)
                this.this$0.addOrRemoveFollow(false);
            else if (this.this$0.signState != 1 && this.this$0.signState == 0) {
                // Followed but not signed in yet: report the click and sign in
                String s = (new StringBuilder()).append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&").append(this.this$0.userInfo.params).toString();
                EventClickData eventclickdata = new EventClickData("fantuan", "127", s);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventclickdata);
                // Sign-in is requested only when signState is 0. For a followed star, any other
                // signState makes the click do nothing.
                this.this$0.requestSignin();
            }
            return;
        }
        // On a non-star page, a click while isFollowed is already true does nothing.
        if (!this.this$0.isFollowed) {
            this.this$0.addOrRemoveFollow(false);
        }
    }
}
