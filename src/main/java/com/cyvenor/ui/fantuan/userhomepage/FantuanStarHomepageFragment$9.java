/*
 * Click listener that reports click event 109 and opens the fantuan members page for the
 * fragment's fantuanId. The event carries a query-style string of fpn, fpid and fantuanId, built
 * from the global config and the fragment. With a parent callback, the page opens as page 18 with
 * the id and name in a bundle. Otherwise FantuanMembersActivity is launched directly.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.fantuan.grade.FantuanMembersActivity;

class FantuanStarHomepageFragment$9 implements View.OnClickListener {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$9(FantuanStarHomepageFragment fantuanStarHomepageFragment) {
        this.fragment = fantuanStarHomepageFragment;
    }

    @Override
    public void onClick(View view) {
        EventClickData eventClickData = new EventClickData("fantuan", "109", "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().battleNewsReceived + "&fantuanId=" + this.fragment.fantuanId);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
        if (this.fragment.parentCallback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("members_fantuan_id", this.fragment.fantuanId);
            // The name falls back to an empty string when userInfo has not been loaded yet, the
            // same fallback used for the direct launch below.
            bundle.putString("members_fantuan_name", this.fragment.userInfo != null ? this.fragment.userInfo.nickName : "");
            this.fragment.parentCallback.openPage(18, bundle);
            return;
        }
        FantuanMembersActivity.launch(this.fragment.getContext(), this.fragment.fantuanId, this.fragment.userInfo != null ? this.fragment.userInfo.nickName : "", null);
    }
}
