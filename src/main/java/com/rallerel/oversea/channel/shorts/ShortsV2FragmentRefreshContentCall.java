/*
 * Calls ShortsV2Fragment.refreshContent_aroundBody with the target and the JoinPoint stored in the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentRefreshContentCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentRefreshContentCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 0 must hold a ShortsV2Fragment and slot 1 a JoinPoint, or these casts throw
        // ClassCastException.
        ShortsV2Fragment.refreshContent_aroundBody(((ShortsV2Fragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
