/*
 * Calls ShortsV2AllSingleFragment.fetchChildData_aroundBody with the target and the JoinPoint
 * taken from the inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentFetchChildDataCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentFetchChildDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 0 must hold a ShortsV2AllSingleFragment and slot 1 a JoinPoint, or these casts
        // throw ClassCastException.
        ShortsV2AllSingleFragment.fetchChildData_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
