/*
 * Forwards a captured call to MainActivity.InnerOnSessionChangedListener.handleUserInfoChanged,
 * reading the listener, the UserInfo and the JoinPoint from the inherited state array by position.
 */
package com.rallerel.oversea.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallInnerSessionChangedListenerUserInfoChanged extends AdviceBase {
    public CallInnerSessionChangedListenerUserInfoChanged(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.InnerOnSessionChangedListener.handleUserInfoChanged(
            (MainActivity.InnerOnSessionChangedListener)state[0],
            (UserInfo)state[1],
            (JoinPoint)state[2]
        );

        // The target returns nothing, so invoke yields null and ignores its args parameter.
        return null;
    }
}
