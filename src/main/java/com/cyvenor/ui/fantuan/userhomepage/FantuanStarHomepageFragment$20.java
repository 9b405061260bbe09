/*
 * Listener for the follow confirmation dialog. The left button only reports click 102. The right
 * button sets followConfirmed and calls addOrRemoveFollow(true).
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.MessageDialog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class FantuanStarHomepageFragment$20 extends com.rallerel.imgo.widget.MessageDialog.MessageDialogListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$20(FantuanStarHomepageFragment fantuanstarhomepagefragment, MessageDialog messagedialog) {
        this.this$0 = fantuanstarhomepagefragment;
        super(messagedialog);
    }

    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        String s = (new StringBuilder()).append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&").append(this.this$0.userInfo.params).toString();
        // smod=90 is appended after fpn, fpid and userInfo.params, e.g.
        // "fpn=a&fpid=b&p=1&smod=90".
        String s1 = (new StringBuilder()).append(s).append("&smod=").append("90").toString();
        EventClickData eventclickdata = new EventClickData("fantuan", "102", s1);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventclickdata);
    }

    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        // followConfirmed is set before the call, so it is already true while addOrRemoveFollow
        // runs.
        this.this$0.followConfirmed = true;
        this.this$0.addOrRemoveFollow(true);
    }
}
