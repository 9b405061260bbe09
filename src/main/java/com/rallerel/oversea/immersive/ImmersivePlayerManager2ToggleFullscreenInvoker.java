package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unlike the other invokers, this returns toggleFullscreen's result passed through b80.e_2.a
 * instead of null.
 */
public class ImmersivePlayerManager2ToggleFullscreenInvoker extends AroundClosure {
    public ImmersivePlayerManager2ToggleFullscreenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return b80.e_2.a(PlayerViewCallback.toggleFullscreen((PlayerViewCallback) state[0], (JoinPoint) state[1]));
    }
}
