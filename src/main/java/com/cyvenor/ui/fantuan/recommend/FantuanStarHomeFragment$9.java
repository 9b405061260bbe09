/*
 * Click listener that first records a click event and then opens a fixed web address.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.browser.WebActivity;

class FantuanStarHomeFragment$9 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$9(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BigDataReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("fantuan", "45", null));
        // The application context, not the fragment's, is passed with the fixed address to
        // WebActivity.a.
        WebActivity.a(AppContext.getContext(), "https://app.videoportal.example/fantuan/rank-hots.html");
    }
}
