/*
 * Lazily creates one shared instance that looks up the login provider through ARouter at
 * "/login/provider" and forwards login-state queries and login requests to it.
 */
package user;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import login.LoginProvider;

/**
 * 登录辅助工具类。
 * <p>
 * 通过 ARouter 获取登录服务，提供登录状态查询和跳转功能。
 */
public class LoginHelper {

    public static LoginHelper instance;

    public final LoginProvider loginService;

    public LoginHelper() {
        // The route lookup runs once per instance in the constructor, and its navigation result is
        // cast to LoginProvider.
        loginService = (LoginProvider) ARouter.getInstance()
                .build("/login/provider")
                .navigation();
    }

    public static LoginHelper getInstance() {
        // The first call creates the instance and later calls reuse it.
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loginService.isLogin();
    }

    public void login(Context context, int requestCode) {
        loginService.login(context, requestCode);
    }
}
