/*
 * Replays a stored call to ErlangLiveThemeAddManager.setBarrageLayerProvider, handing the manager
 * a HeightProvider from the barrage layer.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.layer.ErlangLiveBarrageLayer;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class AddManagerLayerInvocation extends JoinPointInvoker {

    public AddManagerLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // state[0] is the manager, state[1] the provider (a plain cast, so a null passes through)
        // and state[2] the JoinPoint.
        ErlangLiveBarrageLayer.HeightProvider provider = (ErlangLiveBarrageLayer.HeightProvider) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ErlangLiveThemeAddManager.setBarrageLayerProvider((ErlangLiveThemeAddManager) state[0], provider, joinPoint);
        return null;
    }
}
