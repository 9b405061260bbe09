/*
 * Calls ShortsV2Fragment.refreshState_aroundBody with the target and the JoinPoint taken from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentRefreshStateCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentRefreshStateCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Only slots 0 and 1 are used, and run yields null whatever the body does.
        ShortsV2Fragment.refreshState_aroundBody(((ShortsV2Fragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
