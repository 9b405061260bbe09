/*
 * Calls ShortsFragment.resetLayout_aroundBody with the target and the JoinPoint taken from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentResetLayoutCall extends aspect.JoinPointInvoker {
    public ShortsFragmentResetLayoutCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are read, and run returns null after the body finishes.
        ShortsFragment.resetLayout_aroundBody(((ShortsFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
