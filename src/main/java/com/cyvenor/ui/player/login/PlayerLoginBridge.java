/*
 * Answers player display callbacks by delegating each to the login helpers: onReady logs out,
 * setOrientation and showHint open a login entry, and isLandscape reports whether certification is
 * enabled.
 */
package com.cyvenor.ui.player.login;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.player.control2.DisplayController;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.compat.LoginUtil;

/**
 * 播放器与登录交互的桥接
 */
public class PlayerLoginBridge implements DisplayController {

    @Override
    public void onReady() {
        LoginUtil.logout();
    }

    @Override
    public void setOrientation(int orientation) {
        LoginEntry.showLoginFrom(orientation);
    }

    @Override
    public void showHint(@Nullable Context context, int status) {
        // The context may be null; it is passed through unchanged together with the status.
        LoginEntry.showLogin(context, status);
    }

    @Override
    public boolean isLandscape() {
        return ImgoLoginDataProvider.isCertificationEnabled();
    }
}
