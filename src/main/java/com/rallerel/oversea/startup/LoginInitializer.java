package com.rallerel.oversea.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.session.global.SessionManager;

import java.util.Collections;
import java.util.List;

/**
 * 初始化登录信息: brings up the login session. SessionManager reads the stored user info (ticket,
 * uuid, VIP state) when it is created and starts its session thread, so login and VIP checks
 * answer from the saved session from here on.
 */
public class LoginInitializer extends BaseInitializer<SessionManager> {

    @Override
    public SessionManager createStartUp(Context context) {
        return SessionManager.getInstance();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
