package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards to attachAndPlay. Only two slots are used, receiver then JoinPoint, and the return is
 * null.
 */
public class ImmersivePlayerManagerAttachAndPlayInvoker extends b80.a_2 {
    public ImmersivePlayerManagerAttachAndPlayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayerManager.attachAndPlay((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
