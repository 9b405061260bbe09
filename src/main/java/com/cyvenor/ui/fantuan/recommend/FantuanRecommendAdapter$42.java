/*
 * Handles a tap on a fan-level badge: it reports a click event, then opens the fan-rank rules page
 * in WebActivity on the adapter's activity. The report's parameter string is the uid, "&fpid=",
 * the fpid and the bean's params joined together. The page URL depends on the region. Overseas
 * devices use the abroad path plus the area path from FantuanUrlHelper; all others use the
 * domestic path. Both end with the user's fansLevel.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.utils.FantuanUrlHelper;

    class FantuanRecommendAdapter$42 implements
        View.OnClickListener {

    final FeedListBean val$bean;
    final FantuanRecommendAdapter this$0;

    FantuanRecommendAdapter$42(FantuanRecommendAdapter fantuanrecommendadapter, FeedListBean feedlistbean) {
        this.this$0 = fantuanrecommendadapter;
        this.val$bean = feedlistbean;
    }

    @Override
    public void onClick(View view) {
        String params = (new StringBuilder()).append(GlobalConfig3.getInstance().uid).append("&fpid=").append(GlobalConfig3.getInstance().fpid).append(this.val$bean.params).toString();
        String exterparams = "";
        if (!TextUtils.isEmpty(exterparams)) {
            params = (new StringBuilder()).append(params).append("&").toString();
        }

        EventClickData eventclickdata = new EventClickData("fantuan", exterparams, params);
        BigDataReporter2.getInstance(AppContext.getInstance()).report(eventclickdata);

        // Both branches read val$bean.user.fansLevel, so the bean's user must be non-null here.
        if (DeviceUtil.isOverseas()) {
            WebActivity.openUrl(this.this$0.activity, (new StringBuilder()).append("https://portal.example/fantuan-abroad").append(FantuanUrlHelper.getAreaPath()).append("/fansrank-title-rule.html?fansLevel=").append(this.val$bean.user.fansLevel).toString());
        } else {
            WebActivity.openUrl(this.this$0.activity, (new StringBuilder()).append("https://portal.example/fantuan/fansrank-title-rule.html?fansLevel=").append(this.val$bean.user.fansLevel).toString());
        }
    }
}
