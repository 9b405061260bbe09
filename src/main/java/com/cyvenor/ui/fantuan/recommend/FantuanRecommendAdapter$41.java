/*
 * Handles a tap on a fan-level badge in a feed item. It first reports a click event with code
 * "107". The event's parameter string joins the uid, the fpid and the bean's own params, plus the
 * extra stat params when those are non-empty. It then builds the fan-rank rules URL for the user's
 * fansLevel. If the adapter has an eventListener, the URL goes to it in a Bundle under "url" with
 * event 3; otherwise it opens in WebActivity.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;

    class FantuanRecommendAdapter$41 implements
        View.OnClickListener {

    final FeedListBean val$bean;
    final FantuanRecommendAdapter this$0;

    FantuanRecommendAdapter$41(FantuanRecommendAdapter fantuanrecommendadapter, FeedListBean feedlistbean) {
        this.this$0 = fantuanrecommendadapter;
        this.val$bean = feedlistbean;
    }

    @Override
    public void onClick(View view) {
        // The bean's params are appended as they are, so they must carry their own leading
        // separator to stay apart from the fpid value.
        String params = (new StringBuilder()).append(GlobalConfig3.getInstance().uid).append("&fpid=").append(GlobalConfig3.getInstance().fpid).append(this.val$bean.params).toString();
        String exterparams = FantuanPlayerHelper.getInstance().buildStatParams("107", this.val$bean, new String[0]);
        if (!TextUtils.isEmpty(exterparams)) {
            params = (new StringBuilder()).append(params).append("&").append(exterparams).toString();
        }

        EventClickData eventclickdata = new EventClickData("fantuan", "107", params);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(eventclickdata);
        String url = (new StringBuilder()).append("https://portal.example/fantuan/fansrank-title-rule.html?fansLevel=").append(this.val$bean.user.fansLevel).toString();
        if (this.this$0.eventListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            this.this$0.eventListener.onEvent(3, bundle);
        } else {
            WebActivity.openUrl(this.this$0.context, url);
        }
    }
}
