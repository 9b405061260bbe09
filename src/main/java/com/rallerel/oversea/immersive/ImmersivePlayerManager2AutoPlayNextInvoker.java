package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * autoPlayNext is called with the receiver and JoinPoint taken from this.state. The args parameter is
 * unused.
 */
public class ImmersivePlayerManager2AutoPlayNextInvoker extends AroundClosure {
    public ImmersivePlayerManager2AutoPlayNextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerViewCallback.autoPlayNext((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
