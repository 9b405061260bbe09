/*
 * Handles a click on the fan-group members entry. It first reports a click event, then either asks
 * the hosting parent to show the members list or starts FantuanMembersActivity itself.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.view.View;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.fantuan.grade.FantuanMembersActivity;

class FantuanStarHomeFragment$10 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$10(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The report description joins two global config values and the fragment's fantuanId as
        // key=value pairs separated by ampersands.
        String desc = "fpn=" + GlobalConfig3.getInstance().mainPageActivity + "&fpid=" + GlobalConfig3.getInstance().battleNewsReceived + "&fantuanId=" + this.fragment.fantuanId;
        EventClickData data = new EventClickData("fantuan", "109", desc);
        BigDataReporter2.getInstance(AppContext.getContext()).sendClick(data);
        // A present parent callback owns navigation, so it gets action 18 with the id, the name
        // and a clear-list flag, and the activity launch below is skipped.
        if (this.fragment.parentCallback != null) {
            Bundle extras = new Bundle();
            extras.putString("members_fantuan_id", this.fragment.fantuanId);
            // The name falls back to an empty string when userData is null.
            extras.putString("members_fantuan_name", this.fragment.userData != null ? this.fragment.userData.nickName : "");
            extras.putBoolean("is_clear_list", true);
            this.fragment.parentCallback.onAction(18, extras);
            return;
        }
        FantuanMembersActivity.launch(this.fragment.context, this.fragment.fantuanId, this.fragment.userData != null ? this.fragment.userData.nickName : "", null);
    }
}
