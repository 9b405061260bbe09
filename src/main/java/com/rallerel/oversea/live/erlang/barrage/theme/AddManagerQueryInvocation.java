/*
 * Replays a stored call to ErlangLiveThemeAddManager.applyPlaybackChanged with an int type and
 * returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerQueryInvocation extends JoinPointInvoker {

    public AddManagerQueryInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[1] must hold a boxed Integer for unboxing; state[0] is the manager and state[2]
        // the JoinPoint.
        int type = ConvertUtils.unboxInt(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeAddManager.applyPlaybackChanged((ErlangLiveThemeAddManager) state[0], type, joinPoint);
        return null;
    }
}
