/*
 * Replays a stored call to ErlangLiveThemeBarrageHelper.doAddBarrageLayerProvider, passing a
 * HeightProvider from the barrage layer, and returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.layer.ErlangLiveBarrageLayer;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class BarrageHelperLayerInvocation extends JoinPointInvoker {

    public BarrageHelperLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // state[0] is the helper, state[1] the provider (a plain cast, so null passes through) and
        // state[2] the JoinPoint.
        ErlangLiveBarrageLayer.HeightProvider layerHeightProvider = (ErlangLiveBarrageLayer.HeightProvider) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeBarrageHelper.doAddBarrageLayerProvider((ErlangLiveThemeBarrageHelper) state[0], layerHeightProvider, joinPoint);
        return null;
    }
}
