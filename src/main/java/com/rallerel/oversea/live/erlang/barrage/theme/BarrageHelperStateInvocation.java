/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doOnCameraStateChanged with a boolean flag
 * and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class BarrageHelperStateInvocation extends JoinPointInvoker {

    public BarrageHelperStateInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[1] must hold a boxed Boolean for unboxing; state[0] is the helper and state[2] the
        // JoinPoint.
        boolean tinyWin = ConvertUtils.unboxBoolean(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doOnCameraStateChanged((ErlangLiveThemeBarrageHelper) state[0], tinyWin, joinPoint);
        return null;
    }
}
