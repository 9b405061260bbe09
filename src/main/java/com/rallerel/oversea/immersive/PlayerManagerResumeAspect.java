/*
 * Calls ImmersivePlayerManager.resumeFromBackgroundImpl with the manager from state slot 0, a flag
 * unboxed from slot 1 by ArgConverter.booleanValue and the join point from slot 2.
 */
package com.rallerel.oversea.immersive;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@link ImmersivePlayerManager} for a boolean flag.
 */
public class PlayerManagerResumeAspect extends JoinPointInvoker {

    public PlayerManagerResumeAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.resumeFromBackgroundImpl((ImmersivePlayerManager) state[0],
                ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
