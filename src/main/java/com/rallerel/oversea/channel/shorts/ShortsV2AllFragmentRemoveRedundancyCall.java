/*
 * Calls ShortsV2AllFragment.removeRedundancy_aroundBody with the target and the JoinPoint stored
 * in the inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentRemoveRedundancyCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentRemoveRedundancyCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are read, and run returns null once the body has finished.
        ShortsV2AllFragment.removeRedundancy_aroundBody(((ShortsV2AllFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
