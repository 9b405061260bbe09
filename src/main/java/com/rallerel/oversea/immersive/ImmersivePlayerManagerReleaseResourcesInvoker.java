package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * releaseResources gets slot 0 cast to ImmersivePlayerManager and slot 1 cast to JoinPoint.
 */
public class ImmersivePlayerManagerReleaseResourcesInvoker extends b80.a_2 {
    public ImmersivePlayerManagerReleaseResourcesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayerManager.releaseResources((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
