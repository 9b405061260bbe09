/*
 * Calls ShortsV2AllFragment.updateEmptyState_aroundBody with the target and the JoinPoint from
 * state, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentUpdateEmptyStateCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentUpdateEmptyStateCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Because run declares throws Throwable, any exception from the body reaches the caller
        // directly.
        ShortsV2AllFragment.updateEmptyState_aroundBody(((ShortsV2AllFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
