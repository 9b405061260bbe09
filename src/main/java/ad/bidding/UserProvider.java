/*
 * Looks up the login provider through ARouter at path /login/provider on every call, then reads
 * the user or the login state from it.
 */
package ad.bidding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;

import login.LoginProvider;

/**
 * 用户
 */
public class UserProvider {
    public static UserInfo getLoginUser() {
        UserInfo info = null;
        LoginProvider provider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // If routing yields no provider, getLoginUser returns null and isLoggedIn returns false.
        if (provider != null) {
            info = provider.getUserInfo();
        }
        return info;
    }

    public static boolean isLoggedIn() {
        boolean logged = false;
        LoginProvider provider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (provider != null) {
            logged = provider.isLogin();
        }
        return logged;
    }
}
