/*
 * Calls ImmersivePlayerManager$2.releaseWhenFirstFrameImpl with the callback from state slot 0 and
 * the join point from slot 1; the run arguments are ignored and null is returned.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven release body of {@code ImmersivePlayerManager$2}.
 */
public class PlayerManagerReleaseAspect extends JoinPointInvoker {

    public PlayerManagerReleaseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager$2.releaseWhenFirstFrameImpl((ImmersivePlayerManager$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
