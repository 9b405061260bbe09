/*
 * Finishes the login activity on any login state change that SessionManager reports. The activity
 * registers it in onCreate and removes it in onDestroy, so a login made elsewhere also closes the
 * page.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;

/**
 * 登录状态变化时关闭登陆页
 */
public class SessionChangeFinisher extends SessionManager.LoginStateListener {

    private final ImgoLoginActivity activity;

    public SessionChangeFinisher(ImgoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginChanged(@Nullable UserInfo userInfo) {
        activity.finish();
    }

}
