/*
 * Broadcast receiver for login state changes. It acts only when the user is logged in and a click
 * earlier set the manager's reload flag. In that case it clears the flag and posts a result
 * request to the result view after 300 ms.
 */
package com.rallerel.imgo.redpacket.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 用户状态改变，登录成功或者退出登录
 */

class UserInfoChangedReceiver extends BroadcastReceiver {
    final RedPacketManager manager;

    UserInfoChangedReceiver(RedPacketManager manager) {
        this.manager = manager;
    }

    @WithTryCatchRuntime
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isLogined = ConfigManager.getInstance().isLogined();
        MLog.d("260", RedPacketManager.TAG, "onUserInfoChanged red isLogined:" + isLogined + " isNeedUpdateRedPacketResultView:" + manager.needUpdateResultView);
        if (isLogined && manager.needUpdateResultView) {
            // Clearing the flag before posting means repeated broadcasts schedule the request only
            // once per flagged login.
            manager.needUpdateResultView = false;
            manager.resultView.postDelayed(new RequestResultRunnable(this),300);
        }
    }
}
