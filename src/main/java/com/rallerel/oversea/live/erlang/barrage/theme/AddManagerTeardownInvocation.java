/*
 * Replays a stored call to ErlangLiveThemeAddManager.releaseTracks and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class AddManagerTeardownInvocation extends JoinPointInvoker {

    public AddManagerTeardownInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Only two slots are read: state[0] the manager and state[1] the JoinPoint.
        JoinPoint joinPoint = (JoinPoint) state[1];
        ErlangLiveThemeAddManager.releaseTracks((ErlangLiveThemeAddManager) state[0], joinPoint);
        return null;
    }
}
