/*
 * Handles taps in the list adapter. Tapping an item, or the follow button of an item already
 * followed, sets pageSource to "510" and opens that user's homepage. When a callback is set this
 * goes through it as event 9 with a bundle; otherwise FantuanUserHomepageActivity is started
 * directly. Tapping follow on an unfollowed item reports a click event and then sends a follow
 * request through addGuanzhu.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.ui.fantuan.userhomepage.adapter.FantuanListAdapter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;

class FantuanUserFollowListFragment$6 implements FantuanListAdapter.ClickListener {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$6(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, FantuanListResponse.DataBean.ListBean info) {
        GlobalConfig config = GlobalConfig.getInstance();
        config.pageSource = "510";
        if(this.fragment.callback != null) {
            Bundle data = new Bundle();
            // Besides uid and account type, the receiver gets fixed values: KEY_FROM null,
            // KEY_START_DABANG false and KEY_FANTUAN_TAB 0.
            data.putString("KEY_UUID", info.uid);
            data.putInt("accountType", info.accountType);
            data.putString("KEY_FROM", null);
            data.putBoolean("KEY_START_DABANG", false);
            data.putInt("KEY_FANTUAN_TAB", 0);
            this.fragment.callback.onBundleReceived(9, data);
        } else {
            FantuanUserHomepageActivity.startHomepageSimple(this.fragment.getContext(), info.uid, info.accountType, null);
        }

    }

    @Override
    public void onFollowClick(int position, FantuanListResponse.DataBean.ListBean info) {
        // With isFollowed 1 the button does the same as an item tap; any other value starts a
        // follow.
        if(info.isFollowed == 1) {
            GlobalConfig config = GlobalConfig.getInstance();
            config.pageSource = "510";
            if(this.fragment.callback != null) {
                Bundle data = new Bundle();
                data.putString("KEY_UUID", info.uid);
                data.putInt("accountType", info.accountType);
                data.putString("KEY_FROM", null);
                data.putBoolean("KEY_START_DABANG", false);
                data.putInt("KEY_FANTUAN_TAB", 0);
                this.fragment.callback.onBundleReceived(9, data);
            } else {
                FantuanUserHomepageActivity.startHomepageSimple(this.fragment.getContext(), info.uid, info.accountType, null);
            }
        } else {
            // Builds the string fpn=<fpn>&fpid=<fpid> from the global config as the click event's
            // extra data.
            String s = "fpn=" + GlobalConfig.getInstance().fpn + "&" + "fpid" + "=" + GlobalConfig.getInstance().fpid;
            EventClickData clickData = new EventClickData("fantuan", "25", s);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
            this.fragment.addGuanzhu(info.uid, position);
        }

    }
}
