package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards to hideLoadingFrame. Nothing is returned from the target, so run always yields null.
 */
public class ImmersivePlayerManagerHideLoadingFrameInvoker extends AroundClosure {
    public ImmersivePlayerManagerHideLoadingFrameInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayerManager.hideLoadingFrame((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
