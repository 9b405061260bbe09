/*
 * Replays a stored call to ErlangLiveThemeAddManager.clearTrackContents and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class AddManagerResetInvocation extends JoinPointInvoker {

    public AddManagerResetInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Only two slots are read: state[0] the manager and state[1] the JoinPoint.
        JoinPoint joinPoint = (JoinPoint) state[1];
        ErlangLiveThemeAddManager.clearTrackContents((ErlangLiveThemeAddManager) state[0], joinPoint);
        return null;
    }
}
