/*
 * Calls ShortsV2AllFragment.supplyValue_aroundBody and returns its result as run's Object.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentSupplyValueCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentSupplyValueCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // The body's return value is passed straight back to the caller instead of null.
        return ShortsV2AllFragment.supplyValue_aroundBody(((ShortsV2AllFragment)state[0]), ((JoinPoint)state[1]));
    }
}
