package com.rallerel.imgo.global;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.passport.PassportStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user of the domestic version: the user info stored by {@link PassportStore},
 * kept in memory, and the listeners told when it changes (login, logout, profile update).
 */
public final class UserManager {

    public interface UserInfoListener {
        void onUserInfoChanged(@Nullable UserInfo userInfo);
    }

    private static volatile UserManager instance;

    private final List<UserInfoListener> listeners = new CopyOnWriteArrayList<>();

    @Nullable
    private UserInfo userInfo;

    private UserManager() {
        userInfo = PassportStore.getUserInfo();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public static boolean isLogin() {
        UserInfo info = getInstance().getUserInfo();
        return info != null && info.isLogined();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isVip() {
        UserInfo info = getInstance().getUserInfo();
        return info != null && info.isVIP();
    }

    /**
     * The user's VIP end date (year-month-day) as shown on the me page; empty when the user is no
     * VIP or the date can't be read.
     */
    @NonNull
    public static String getVipExpireText(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            userInfo = getInstance().getUserInfo();
        }
        if (userInfo == null || !userInfo.isVIP() || userInfo.vipinfo == null) {
            return "";
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String expireTime = "";
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            expireTime = format.format(format.parse(userInfo.vipinfo.vip_end_time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(expireTime)) {
            return "";
        }
        return context.getString(R.string.me_vip_expire_date, expireTime);
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the user (null or a logged-out user resets the stored login) and tells the listeners
     * when it differs from the current one.
     */
    public void updateUserInfo(@Nullable UserInfo info) {
        boolean changed;
        synchronized (this) {
            changed = userInfo == null ? info != null : userInfo.isChanged(info);
            userInfo = info == null ? null : info.createCopy();
            PassportStore.saveUserInfo(info);
            PassportStore.setUserLoggedIn(info != null && info.isLogined());
        }
        if (changed) {
            for (UserInfoListener listener : listeners) {
                listener.onUserInfoChanged(userInfo);
            }
        }
    }

    /**
     * Signs the user out: the stored login is reset and the listeners are told.
     * {@code notify} false changes the user without telling the listeners.
     */
    public void logout(boolean notify) {
        synchronized (this) {
            userInfo = null;
            PassportStore.saveUserInfo(null);
            PassportStore.setUserLoggedIn(false);
        }
        if (notify) {
            for (UserInfoListener listener : listeners) {
                listener.onUserInfoChanged(null);
            }
        }
    }

    public void addListener(@Nullable UserInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable UserInfoListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void addUserInfoListener(@Nullable UserInfoListener listener) {
        addListener(listener);
    }

    public void removeUserInfoListener(@Nullable UserInfoListener listener) {
        removeListener(listener);
    }
}
