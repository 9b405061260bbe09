/*
 * Invokes ImmersiveAdapter$5.onRecyclerViewDetachedFromWindowImpl with the callback from state
 * slot 0 and the join point from slot 1, returning null.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@code ImmersiveAdapter$5}.
 */
public class AdapterReleaseAspect extends JoinPointInvoker {

    public AdapterReleaseAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersiveAdapter$5.onRecyclerViewDetachedFromWindowImpl((ImmersiveAdapter$5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
