/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doOnOrientationChange with a boolean flag
 * and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class BarrageHelperIndexInvocation extends JoinPointInvoker {

    public BarrageHelperIndexInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[1] must hold a boxed Boolean for unboxing; state[0] is the helper and state[2] the
        // JoinPoint.
        boolean portrait = ConvertUtils.unboxBoolean(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doOnOrientationChange((ErlangLiveThemeBarrageHelper) state[0], portrait, joinPoint);
        return null;
    }
}
