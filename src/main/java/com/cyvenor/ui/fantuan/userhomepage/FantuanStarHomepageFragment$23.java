/*
 * Click handler for the join button that acts on the button's current label. The sign-in label
 * requests sign-in and runs doDabangForStar(false), and the task label only runs
 * doDabangForStar(false). The join label calls addOrRemoveFollow(false). Only the first two report
 * a click, with codes 98 and 99.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class FantuanStarHomepageFragment$23 implements View.OnClickListener
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$23(FantuanStarHomepageFragment fantuanstarhomepagefragment) {
        this.this$0 = fantuanstarhomepagefragment;
    }

    public void onClick(View view) {
        String s = "";
        // The query includes smod=10 and the fantuan id, e.g. "fpn=a&fpid=b&smod=10&fantuanid=x".
        String s1 = (new StringBuilder()).append("fpn=").append(GlobalConfig3.getInstance().fpn).append("&").append("fpid=").append(GlobalConfig3.getInstance().fpid).append("&").append("smod=").append("10").append("&").append("fantuanid=").append(this.this$0.fantuanId).toString();
        // The branch is chosen by comparing mJoin's text with string resources, so the label set
        // by the callbacks also acts as the button's state.
        if (this.this$0.getResources().getString(R.string.fantuan_dabang_signin).equals(this.this$0.mJoin.getText()))
        {
            s = "98";
            this.this$0.requestSignin();
            this.this$0.doDabangForStar(false);
        } else if (this.this$0.getResources().getString(R.string.fantuan_dabang_task).equals(this.this$0.mJoin.getText()))
        {
            s = "99";
            this.this$0.doDabangForStar(false);
        } else if (this.this$0.getResources().getString(R.string.fantuan_join).equals(this.this$0.mJoin.getText()))
        {
            this.this$0.addOrRemoveFollow(false);
        }
        // s stays empty for the join label or any other text, so no click is reported then.
        if (!TextUtils.isEmpty(s))
        {
            EventClickData eventclickdata = new EventClickData("fantuan", s, s1);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventclickdata);
        }
    }
}
