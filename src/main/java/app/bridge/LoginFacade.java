/*
 * Static entry point to the login module, looked up through ARouter at the path /login/provider.
 * getService finds the provider once and caches it in a static field. Every other method gets the
 * provider through getService; when none is found, it does nothing or returns false, null or an
 * empty string, so callers need no null check of their own. A lookup that yields null is tried
 * again on the next call, since the field stays null.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;

import loginapi.LoginObserver;
import login.LoginProvider;
import sessionapi.OnSessionChangedListener;

public class LoginFacade {

    /**
     * Cached provider; because the field is public and mutable, assigning it replaces the provider
     * that every method below uses.
     */
    public static LoginProvider service;

    @Nullable
    public static LoginProvider getService() {
        if (service == null) {
            // The cast result may be null, which is what the @Nullable contract on this getter
            // reflects.
            service = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        }

        return service;
    }

    public static void launchLogin(Context context, int requestCode) {
        LoginProvider provider = getService();
        if (provider != null) {
            provider.login(context, requestCode);
        }
    }

    public static boolean isLogin() {
        LoginProvider provider = getService();
        // False both when no provider is found and when the provider reports no login.
        return provider != null && provider.isLogin();
    }

    @Nullable
    public static UserInfo getUserInfo() {
        LoginProvider provider = getService();
        return provider != null ? provider.getUserInfo() : null;
    }

    public static void addListener(LoginObserver listener) {
        LoginProvider provider = getService();
        if (provider != null) {
            provider.addListener(listener);
        }
    }

    public static void addLoginListener(OnSessionChangedListener listener) {
        LoginProvider provider = getService();
        if (provider != null) {
            provider.addSessionListener(listener);
        }
    }

    public static void removeLoginListener(OnSessionChangedListener listener) {
        LoginProvider provider = getService();
        if (provider != null) {
            provider.removeSessionListener(listener);
        }
    }

    /**
     * Opens the user center only when a user is present; otherwise it returns silently without
     * prompting a login.
     */
    public static void openUserCenter(Activity activity) {
        LoginProvider provider = getService();
        if (provider != null) {
            UserInfo userInfo = provider.getUserInfo();
            if (userInfo != null) {
                provider.openUserCenter(activity);
            }
        }
    }

    /**
     * Returns "" rather than null when there is no provider or no user, so callers can test the
     * result with isEmpty.
     */
    public static String getTicket() {
        LoginProvider provider = getService();
        if (provider != null && provider.getUserInfo() != null) {
            return provider.getUserInfo().ticket;
        }
        return "";
    }

    public static String getUuid() {
        LoginProvider provider = getService();
        if (provider != null && provider.getUserInfo() != null) {
            return provider.getUserInfo().uuid;
        }
        return "";
    }

    public static void logout() {
        LoginProvider provider = getService();
        if (provider != null) {
            provider.logout();
        }
    }
}
