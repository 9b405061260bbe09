package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unlike the other invokers, this returns toggleFullscreen's result passed through Conversions.booleanObject
 * instead of null.
 */
public class ImmersivePlayerManager2ToggleFullscreenInvoker extends AroundClosure {
    public ImmersivePlayerManager2ToggleFullscreenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return Conversions.booleanObject(PlayerViewCallback.toggleFullscreen((PlayerViewCallback) state[0], (JoinPoint) state[1]));
    }
}
