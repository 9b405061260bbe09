/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doRelease and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperResetInvocation extends JoinPointInvoker {

    public BarrageHelperResetInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Only two slots are read: state[0] the helper and state[1] the JoinPoint.
        JoinPoint joinPoint = (JoinPoint) state[1];
        ErlangLiveThemeBarrageHelper.doRelease((ErlangLiveThemeBarrageHelper) state[0], joinPoint);
        return null;
    }
}
