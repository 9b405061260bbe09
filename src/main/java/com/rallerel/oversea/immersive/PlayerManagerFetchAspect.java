/*
 * Invokes ImmersivePlayerManager$2.fetchFullPlayerImpl with the callback from state slot 0, an
 * index unboxed from slot 1 by ArgConverter.intValue and the join point from slot 2.
 */
package com.rallerel.oversea.immersive;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven fetch body of {@code ImmersivePlayerManager$2} for an index.
 */
public class PlayerManagerFetchAspect extends JoinPointInvoker {

    public PlayerManagerFetchAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager$2.fetchFullPlayerImpl((ImmersivePlayerManager$2) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
