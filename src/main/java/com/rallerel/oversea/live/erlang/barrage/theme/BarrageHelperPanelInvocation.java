/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doSetCallback with a NormalDanmakuListener
 * and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperPanelInvocation extends JoinPointInvoker {

    public BarrageHelperPanelInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // state[0] is the helper, state[1] the listener (a plain cast, so null passes through) and
        // state[2] the JoinPoint.
        NormalDanmakuListener listener = (NormalDanmakuListener) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doSetCallback((ErlangLiveThemeBarrageHelper) state[0], listener, joinPoint);
        return null;
    }
}
