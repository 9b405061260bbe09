/*
 * Share listener that onChannelInfo builds with the channel's icon, title and description. In teen
 * mode a tap only shows a toast. Otherwise it makes a ShareInfo whose link is built from the
 * activity's jumpChildId and opens the share screen with the share config from NewShareHelper.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;

class ChannelSecondIndexActivity$4 implements View.OnClickListener {

    /**
     * These three values are copied in when onChannelInfo creates the listener, so a later change
     * to the channel bean doesn't reach a listener that already exists.
     */
    final String channelIcon;

    final String wechatTitle;

    final String wechatDesc;

    final ChannelSecondIndexActivity activity;

    ChannelSecondIndexActivity$4(ChannelSecondIndexActivity activity, String channelIcon, String wechatTitle, String wechatDesc) {
        this.activity = activity;
        this.channelIcon = channelIcon;
        this.wechatTitle = wechatTitle;
        this.wechatDesc = wechatDesc;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The toast text is looked up from the app context here, and the early return means no
        // ShareInfo is built in teen mode.
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtil.show(AppContextHolder.getContext().getResources().getString(R.string.age_mode_unavailable_teen));
            return;
        }
        // jumpChildId is read from the activity at tap time rather than captured, so a library
        // switch that clears it also changes the link built here.
        final ShareInfo info = new ShareInfo(this.channelIcon, this.wechatTitle, "https://m.streaming.example/subchannel/" + this.activity.jumpChildId, this.wechatDesc);
        MGShareActivity.goShare(this.activity, info, 0, NewShareHelper.getInstance().getShareConfig(this.activity));
    }
}
