/*
 * Calls ShortsV2AllSingleFragment.loadMore_aroundBody with the target and the JoinPoint from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentLoadMoreCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentLoadMoreCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are used, and run yields null whatever the body does.
        ShortsV2AllSingleFragment.loadMore_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
