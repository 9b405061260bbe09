/*
 * Forwards login and session calls to a LoginProvider that is looked up once through ARouter at
 * the "/login/provider" path, and getInstance hands out the holder's shared instance. If the
 * lookup throws or yields null, service stays null, every method does nothing, and the getters
 * return false or null instead of failing.
 */
package app.login.facade;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;

import login.LoginProvider;
import loginapi.LoginObserver;
import sessionapi.OnSessionChangedListener;

public class LoginManager2 {
    public static class LoginManagerHolder {
        /**
         * Created when the holder class is first initialized, which delays the ARouter lookup
         * until getInstance or some other access to this field.
         */
        public static LoginManager2 instance = new LoginManager2();

        public static LoginManager2 get() {
            return instance;
        }
    }

    public LoginProvider service;

    public static LoginManager2 getInstance() {
        return LoginManagerHolder.get();
    }

    public LoginManager2() {
        // Catching Throwable keeps construction from failing, including a ClassCastException when
        // the routed object is not a LoginProvider; in that case service stays null.
        try {
            service = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void registerListener(OnSessionChangedListener listener) {
        if (service != null) {
            service.addSessionListener(listener);
        }
    }

    public void logout() {
        if (service != null) {
            service.logout();
        }
    }

    /**
     * 保存 Token
     */
    public void saveToken(String token) {
        if (service != null) {
            service.setSessionId(token);
        }
    }

    public void sync() {
        if (service != null) {
            service.refresh();
        }
    }

    /**
     * @return true 登录
     */
    public boolean isLoggedIn() {
        if (service != null) {
            return service.isLogin();
        }
        // With no provider the user counts as logged out.
        return false;
    }

    /**
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        return service == null ? null : service.getUserInfo();
    }

    public boolean isVip() {
        return service != null && service.isVip();
    }

    public boolean isBound() {
        return service != null && service.isPhoneBound();
    }

    public void launchLogin(Context context, int source) {
        if (service != null) {
            service.login(context, source);
        }
    }

    /**
     * 修改UserInfo 字段
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (service != null) {
            service.updateUserInfo(userInfo);
        }
    }

    /**
     * Delegates to addListener, and this facade offers no matching removal for a LoginObserver.
     */
    public void setCallback(LoginObserver callback) {
        if (service != null) {
            service.addListener(callback);
        }
    }

    public void removeListener(OnSessionChangedListener listener) {
        if (service != null) {
            service.removeSessionListener(listener);
        }
    }

    /**
     * Only calls clearSession; service is kept, so the facade can still be used afterwards.
     */
    public void destroy() {
        if (service != null) {
            service.clearSession();
        }
    }
}
