/*
 * Handles events from the fantuan message list. It loads pages through the presenter for the
 * selected message and fetches that message's notify type once the list is ready. Setting clicks
 * are routed by link type to a player, a live room, a web page, the VIP page, the user's homepage
 * or user info.
 */
package com.cyvenor.ui.me.newmessage;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.personalcenter.util.PersonalCenterUtil;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterFantuanFragment;

class MessageCenterNewFragment$9 implements MessageCenterFantuanFragment.FantuanEventCallback {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$9(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void requestData(boolean isLoadMore) {
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            // Nothing loads when the presenter or selectedMessage is null; isLoadMore is passed
            // through unchanged.
            this.fragment.presenter.requestMessageFantuanList(this.fragment.selectedMessage, isLoadMore);
        }
    }

    @Override
    public void onSettingClick(int linkType, String value) {
        // Types 1, 2, 3 and 6 hand value to their target unchanged, while types 4 and 5 ignore it;
        // any other type is only logged.
        switch (linkType) {
            case 1:
                this.fragment.openVodPlayer(value);
                return;
            case 2:
                this.fragment.gotoLive(value);
                return;
            case 3:
                WebActivity.open(this.fragment.context, value);
                return;
            case 4: {
                VipStatistics vipStatistics = VipStatistics.getInstance(this.fragment.context);
                VipStatistics.setSourceId("21101");
                // The VIP URL is built from the ticket, source code, device id and version name,
                // then opened for a result with request code 13107.
                String url = vipStatistics.buildVipUrl(PersonalCenterUtil.getTicket(), GlobalConstants.SOURCE_CODE, DeviceUtil.getDeviceId(), DeviceUtil.getVersionName(), "VM", "", "", "", "", "", "", "", "vip", "0", "", "");
                WebActivity.openForResult(this.fragment.context, url, 13107);
                return;
            }
            case 5:
                UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
                // Without user info, the click does nothing.
                if (mUserInfo != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(this.fragment.context, mUserInfo.uuid, 0, null);
                    return;
                }
                return;
            case 6:
                this.fragment.goToUserInfo(value);
                return;
            default:
                // The log call passes MessageCenterNewActivity's class, not this listener's.
                LogUtil.log((Object) MessageCenterNewActivity.class, "unknown link type.");
                return;
        }
    }

    @Override
    public void onReady() {
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            // This uses the same guard as requestData: both the presenter and selectedMessage must
            // be set.
            this.fragment.presenter.requestGetNotifyType(this.fragment.selectedMessage.parentType, this.fragment.selectedMessage.messageType);
        }
    }
}
