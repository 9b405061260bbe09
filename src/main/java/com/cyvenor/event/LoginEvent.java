/*
 * Login module event; only code 1 has a name, QUICK_LOGIN_SUCCESS, and all other codes give null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.base.BaseEvent;

/**
 * 登录模块
 */

public class LoginEvent extends BaseEvent {
    public LoginEvent(int eventType) {
        super(1638400, eventType);
    }

    @Override
    @Nullable
    protected String getEventName() {
        switch (getEventCode()){
            case 1:
               return "QUICK_LOGIN_SUCCESS";
            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_LOGIN";
    }
}
