/*
 * Join listener for the dabang join dialog. On join it sets joinedForDabang and reports click 46.
 * It then calls addOrRemoveFollow with JumpType.DABANG and requests bangdan info. Cancel does
 * nothing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.fantuan.dabang.DabangJoinDialog;

class FantuanStarHomepageFragment$24 implements DabangJoinDialog.OnJoinListener {
    final FantuanStarHomepageFragment this$0;
    final String val$params;

    FantuanStarHomepageFragment$24(FantuanStarHomepageFragment fantuanstarhomepagefragment, String s) {
        this.this$0 = fantuanstarhomepagefragment;
        val$params = s;
    }

    @Override
    public void onJoin() {
        this.this$0.joinedForDabang = true;
        // For example, params "a=1" becomes "a=1&type=2&status=1".
        String s = (new StringBuilder()).append(val$params).append("&").append("type=").append("2").append("&").append("status=").append("1").toString();
        EventClickData eventclickdata = new EventClickData("fantuan", "46", s);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventclickdata);
        this.this$0.addOrRemoveFollow(false, FantuanStarHomepageFragment.JumpType.DABANG);
        this.this$0.getFantuanBangdanInfo(false);
    }


    @Override
    public void onCancel() {

    }
}
