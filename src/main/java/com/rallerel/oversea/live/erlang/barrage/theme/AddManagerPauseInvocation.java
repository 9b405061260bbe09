/*
 * Replays a stored call to ErlangLiveThemeAddManager.applyCameraState with a boolean flag and
 * returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerPauseInvocation extends JoinPointInvoker {

    public AddManagerPauseInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[1] must hold a boxed Boolean for unboxing; state[0] is the manager and state[2]
        // the JoinPoint.
        boolean play = ConvertUtils.unboxBoolean(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeAddManager.applyCameraState((ErlangLiveThemeAddManager) state[0], play, joinPoint);
        return null;
    }
}
