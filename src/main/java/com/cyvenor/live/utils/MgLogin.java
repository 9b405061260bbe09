/*
 * Sends a login request either to the user manager, when the config already reports a logged-in
 * state, or to the login screen through the router. init does nothing.
 */
package com.cyvenor.live.utils;

import android.content.Context;

import route.Router;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.user.login.ILogin;

public class MgLogin implements ILogin {

    @Override
    public void init(Context context) {}

    @Override
    public void login(Context context, String str) {
        // A null context returns before the login-state check, so neither branch runs.
        if (context == null)
            return;
        if (ConfigManager.getInstance().isLoggedIn()) {
            UserInfoManager.getInstance().login(context);
        } else {
            // Any navigation exception is printed and swallowed, so the caller never sees a failed
            // route.
            try {
                new Router.RouterBuilder()
                    .withPath("/mglogin/ImgoLoginActivity")
                    .build()
                    .navigate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
