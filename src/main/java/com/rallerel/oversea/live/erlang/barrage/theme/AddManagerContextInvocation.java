/*
 * Replays a stored call to ErlangLiveThemeAddManager.computeMaxLines from the positional state
 * array and returns null, since the target gives no result.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerContextInvocation extends JoinPointInvoker {

    public AddManagerContextInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Layout read here: state[0] is the manager, state[1] an int, state[2] the Context,
        // state[3] an int and state[4] the JoinPoint; any other order fails on a cast or on
        // unboxing.
        int vertical = ConvertUtils.unboxInt(state[1]);
        Context context = (Context) state[2];
        int mode = ConvertUtils.unboxInt(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];
        ErlangLiveThemeAddManager.computeMaxLines((ErlangLiveThemeAddManager) state[0], vertical, context, mode, joinPoint);
        return null;
    }
}
