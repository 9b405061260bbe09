/*
 * Around closure whose run calls PlayerUserListener.handleUserInfoChanged and then returns null.
 * It passes state slot 0 as the listener, slot 1 as the UserInfo and slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayerManager1HandleUserInfoChangedInvoker extends AroundClosure {
    public ImmersivePlayerManager1HandleUserInfoChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerUserListener.handleUserInfoChanged((PlayerUserListener) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
