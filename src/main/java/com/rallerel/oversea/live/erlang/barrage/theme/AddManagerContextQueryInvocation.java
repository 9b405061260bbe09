/*
 * Replays a stored call to ErlangLiveThemeAddManager.getScreenMinDimensionFallback and hands back
 * its int result boxed, because invoke must return an Object.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class AddManagerContextQueryInvocation extends JoinPointInvoker {

    public AddManagerContextQueryInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // Expects state[0] to be the manager, state[1] the Context and state[2] the JoinPoint.
        Context context = (Context) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        int value = ErlangLiveThemeAddManager.getScreenMinDimensionFallback((ErlangLiveThemeAddManager) state[0], context, joinPoint);
        return ConvertUtils.boxInt(value);
    }
}
