/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doOnResume and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperFlushInvocation extends JoinPointInvoker {

    public BarrageHelperFlushInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Only two slots are read: state[0] the helper and state[1] the JoinPoint.
        JoinPoint joinPoint = (JoinPoint) state[1];
        ErlangLiveThemeBarrageHelper.doOnResume((ErlangLiveThemeBarrageHelper) state[0], joinPoint);
        return null;
    }
}
