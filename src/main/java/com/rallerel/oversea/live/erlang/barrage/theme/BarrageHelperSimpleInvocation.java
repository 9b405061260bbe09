/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doJustCalMaxLines and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperSimpleInvocation extends JoinPointInvoker {

    public BarrageHelperSimpleInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Only two slots are read: state[0] the helper and state[1] the JoinPoint.
        JoinPoint joinPoint = (JoinPoint) state[1];
        ErlangLiveThemeBarrageHelper.doJustCalMaxLines((ErlangLiveThemeBarrageHelper) state[0], joinPoint);
        return null;
    }
}
