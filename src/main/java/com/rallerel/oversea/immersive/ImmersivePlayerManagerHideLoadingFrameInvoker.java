package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards to hideLoadingFrame. Nothing is returned from the target, so f always yields null.
 */
public class ImmersivePlayerManagerHideLoadingFrameInvoker extends b80.a_2 {
    public ImmersivePlayerManagerHideLoadingFrameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImmersivePlayerManager.hideLoadingFrame((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
