package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Unlike the other invokers, this returns toggleFullscreen's result passed through b80.e_2.a
 * instead of null.
 */
public class ImmersivePlayerManager2ToggleFullscreenInvoker extends b80.a_2 {
    public ImmersivePlayerManager2ToggleFullscreenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        return b80.e_2.a(PlayerViewCallback.toggleFullscreen((PlayerViewCallback) state[0], (JoinPoint) state[1]));
    }
}
