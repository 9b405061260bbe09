/*
 * Calls ShortsV2AllFragment.setupPager_aroundBody with the target and the JoinPoint from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentSetupPagerCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentSetupPagerCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 0 must be a ShortsV2AllFragment and slot 1 a JoinPoint, or these casts throw
        // ClassCastException.
        ShortsV2AllFragment.setupPager_aroundBody(((ShortsV2AllFragment)state[0]), ((JoinPoint)state[1]));
        return null;
    }
}
