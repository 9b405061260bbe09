/*
 * Calls ImmersivePlayerManager.recycleFullPlayerImpl with the manager from state slot 0, an index
 * unboxed from slot 1 by ArgConverter.intValue and the join point from slot 2.
 */
package com.rallerel.oversea.immersive;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@link ImmersivePlayerManager} for an index.
 */
public class PlayerManagerRecycleAspect extends JoinPointInvoker {

    public PlayerManagerRecycleAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.recycleFullPlayerImpl((ImmersivePlayerManager) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
