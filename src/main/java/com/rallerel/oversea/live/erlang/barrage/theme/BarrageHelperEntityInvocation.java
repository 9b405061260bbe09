/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doCalculateByHeight with an int mode and
 * returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class BarrageHelperEntityInvocation extends JoinPointInvoker {

    public BarrageHelperEntityInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[1] must hold a boxed Integer for unboxing; state[0] is the helper and state[2] the
        // JoinPoint.
        int mode = ConvertUtils.unboxInt(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doCalculateByHeight((ErlangLiveThemeBarrageHelper) state[0], mode, joinPoint);
        return null;
    }
}
