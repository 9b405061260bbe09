/*
 * Calls ShortsV2AllSingleFragment.createAdapter_aroundBody with the target and the JoinPoint
 * stored in the inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentCreateAdapterCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentCreateAdapterCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are read, and run returns null after the body runs.
        ShortsV2AllSingleFragment.createAdapter_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
