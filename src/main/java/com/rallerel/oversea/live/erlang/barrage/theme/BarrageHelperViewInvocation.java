/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doAddThemeDanmakuView, which takes a
 * container ViewGroup and an int index, and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ConvertUtils;
import aspectinternal.JoinPointInvoker;

public class BarrageHelperViewInvocation extends JoinPointInvoker {

    public BarrageHelperViewInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Layout read here: state[0] the helper, state[1] the ViewGroup, state[2] a boxed Integer
        // index and state[3] the JoinPoint.
        ViewGroup container = (ViewGroup) state[1];
        int index = ConvertUtils.unboxInt(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];
        ErlangLiveThemeBarrageHelper.doAddThemeDanmakuView((ErlangLiveThemeBarrageHelper) state[0], container, index, joinPoint);
        return null;
    }
}
