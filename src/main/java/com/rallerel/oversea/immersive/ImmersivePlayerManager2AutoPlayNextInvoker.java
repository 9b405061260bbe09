package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * autoPlayNext is called with the receiver and JoinPoint taken from this.a. The args parameter is
 * unused.
 */
public class ImmersivePlayerManager2AutoPlayNextInvoker extends b80.a_2 {
    public ImmersivePlayerManager2AutoPlayNextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        PlayerViewCallback.autoPlayNext((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
