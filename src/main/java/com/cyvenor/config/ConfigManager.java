package com.cyvenor.config;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;

/**
 * The signed-in user as the live pages read it, from the program's user ({@link UserManager}):
 * its uuid and ticket, whether it is signed in, a VIP and validated.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        return info == null ? null : info.uuid;
    }

    public String getToken() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        return info == null ? null : info.ticket;
    }

    public boolean isLogin() {
        return UserManager.isLogin();
    }

    public boolean isVip() {
        return UserManager.isVip();
    }

    public boolean isCertified() {
        UserInfo info = UserManager.getInstance().getUserInfo();
        return info != null && info.isValidated == 1;
    }
}
