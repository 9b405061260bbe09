/*
 * Calls ImmersivePlayerManager.pauseIfMobileDataImpl with the manager from state slot 0 and the
 * join point from slot 1; the run arguments are ignored and null is returned.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@link ImmersivePlayerManager} without arguments.
 */
public class PlayerManagerMobileDataAspect extends JoinPointInvoker {

    public PlayerManagerMobileDataAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.pauseIfMobileDataImpl((ImmersivePlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
