/*
 * Handles the header action button: a star page sends a sign request and any other page sends a
 * follow request, both through the fragment's presenter.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;

class FantuanStarHomeFragment$11 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$11(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.fragment.isStar) {
            // On a star page nothing happens unless signState is 0; then the click is reported
            // with userData.params appended, and the sign request goes out only if a presenter
            // exists.
            if (this.fragment.signState == 0) {
                String desc = "fpn=" + GlobalConfig3.getInstance().mainPageActivity + "&fpid=" + GlobalConfig3.getInstance().battleNewsReceived + "&" + this.fragment.userData.params;
                EventClickData data = new EventClickData("fantuan", "127", desc);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
                if (this.fragment.presenter != null) {
                    this.fragment.presenter.requestSign(this.fragment.fantuanId);
                }
            }
        } else if (this.fragment.presenter != null) {
            this.fragment.presenter.requestFollow(this.fragment.fantuanId, false);
        }
    }
}
