package com.rallerel.oversea.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.ui.profile.MeProfileActivity;
import com.rallerel.oversea.session.global.SessionManager;

import java.util.ArrayList;
import java.util.List;

import app.route2.RouteConstants;
import login.LoginProvider;
import loginapi.LoginObserver;
import sessionapi.OnSessionChangedListener;

/**
 * The login service behind the "/login/provider" route. The signed-in user is the session's
 * ({@link SessionManager}); a sign-in happens on the login page, against the account server,
 * which this build cannot reach, so nobody is ever signed in here: the user stays a guest, and a
 * sign-out or a cleared session returns to that state.
 */
@Route(path = "/login/provider")
public class ImgoLoginProvider implements LoginProvider {

    /** The observers of the next sign-out; each hears it once. */
    public final List<LoginObserver> observers = new ArrayList<>();
    public String deviceToken;
    public String sessionId;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isLogin() {
        return SessionManager.isLoggedIn();
    }

    @Override
    public boolean isVip() {
        return SessionManager.isVipUser();
    }

    @Override
    public UserInfo getUserInfo() {
        return isLogin() ? SessionManager.getInstance().getUserInfoCopy() : null;
    }

    @Override
    public void login(Context context, int requestCode) {
        if (context instanceof Activity) {
            ARouter.getInstance().build(RouteConstants.WebRouteExtras.WebRoutePaths.IMGO_LOGIN_PATH)
                    .navigation((Activity) context, requestCode);
        } else {
            ARouter.getInstance().build(RouteConstants.WebRouteExtras.WebRoutePaths.IMGO_LOGIN_PATH)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context);
        }
    }

    /**
     * The ticket of a signed-in user would be checked again here; a guest has none.
     */
    @Override
    public void onAppBackToFront(Activity activity) {
        if (isLogin()) {
            checkTicket(activity);
        }
    }

    /**
     * The ticket is the account server's to check; without that server it stands as it is.
     */
    @Override
    public void checkTicket(Activity activity) {
    }

    /** Bound when the user's {@code isband} is 0. */
    @Override
    public boolean isPhoneBound() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.isband == 0;
    }

    @Override
    public void logout() {
        clearSession();
        List<LoginObserver> heard;
        synchronized (observers) {
            heard = new ArrayList<>(observers);
            observers.clear();
        }
        for (LoginObserver observer : heard) {
            observer.onSucceed();
        }
    }

    @Override
    public void clearSession() {
        sessionId = null;
        SessionManager.getInstance().updateUserInfo(null);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        SessionManager.getInstance().updateUserInfo(userInfo);
    }

    /**
     * The user's info would be reloaded from the account server; the listeners hear the info as
     * it stands, on the session's thread, which alone adds and removes them.
     */
    @Override
    public void refresh() {
        SessionManager manager = SessionManager.getInstance();
        manager.handler.post(manager::notifyUserInfoChanged);
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void addSessionListener(OnSessionChangedListener listener) {
        SessionManager.getInstance().addListener(listener);
    }

    @Override
    public void removeSessionListener(OnSessionChangedListener listener) {
        SessionManager.getInstance().removeListener(listener);
    }

    @Override
    public void addListener(LoginObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            observers.add(observer);
        }
    }

    @Override
    public void openUserCenter(Activity activity) {
        activity.startActivity(new Intent(activity, MeProfileActivity.class));
    }
}
