/*
 * Calls ShortsV2Fragment.refreshLayout_aroundBody with the target and the JoinPoint from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentRefreshLayoutCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentRefreshLayoutCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are read, and run returns null when the body finishes.
        ShortsV2Fragment.refreshLayout_aroundBody(((ShortsV2Fragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
