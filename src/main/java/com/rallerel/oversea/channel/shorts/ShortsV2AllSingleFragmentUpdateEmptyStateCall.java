/*
 * Calls ShortsV2AllSingleFragment.updateEmptyState_aroundBody with the target and the JoinPoint
 * from state, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentUpdateEmptyStateCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentUpdateEmptyStateCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 0 must hold a ShortsV2AllSingleFragment and slot 1 a JoinPoint; run does not read
        // its argValues parameter.
        ShortsV2AllSingleFragment.updateEmptyState_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
