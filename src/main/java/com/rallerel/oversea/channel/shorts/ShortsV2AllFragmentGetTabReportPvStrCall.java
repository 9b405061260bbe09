/*
 * Calls ShortsV2AllFragment.getTabReportPvStr_aroundBody and returns its result as run's Object.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentGetTabReportPvStrCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentGetTabReportPvStrCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Unlike the void bodies, this body's return value is handed back directly instead of
        // being replaced with null.
        return ShortsV2AllFragment.getTabReportPvStr_aroundBody(((ShortsV2AllFragment)state[0]), ((JoinPoint)state[1]));
    }
}
