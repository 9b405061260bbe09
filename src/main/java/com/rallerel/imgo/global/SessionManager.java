package com.rallerel.imgo.global;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;

/**
 * The name the domestic pages also use for the signed-in user: the user and its listeners are
 * those of {@link UserManager}.
 */
public final class SessionManager {

    public interface UserInfoListener extends UserManager.UserInfoListener {
    }

    /**
     * A listener told only when the user logs in or out, not on other changes of the user info.
     */
    public abstract static class UserInfoObserver implements UserInfoListener {

        private boolean loggedIn = UserManager.isLogin();

        @Override
        public final void onUserInfoChanged(@Nullable UserInfo userInfo) {
            boolean now = userInfo != null && userInfo.isLogined();
            if (now != loggedIn) {
                loggedIn = now;
                onLoginChanged(userInfo);
            }
        }

        public abstract void onLoginChanged(@Nullable UserInfo userInfo);
    }

    private SessionManager() {
    }

    public static UserManager getInstance() {
        return UserManager.getInstance();
    }

    public static boolean isLoggedInNow() {
        return UserManager.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserManager.isLogin();
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isVipNow() {
        return UserManager.isVip();
    }

    public static boolean isVip() {
        return UserManager.isVip();
    }

    @NonNull
    public static String getVipExpireText(@Nullable UserInfo userInfo) {
        return UserManager.getVipExpireText(userInfo);
    }
}
