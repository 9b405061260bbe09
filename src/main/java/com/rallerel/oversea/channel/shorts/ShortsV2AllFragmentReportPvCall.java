/*
 * Calls ShortsV2AllFragment.reportPv_aroundBody with an int taken from the inherited state array,
 * then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentReportPvCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentReportPvCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // aspect.ArgConverter.toInt turns slot 1 into the int parameter; slot 2 must hold the
        // JoinPoint.
        ShortsV2AllFragment.reportPv_aroundBody(((ShortsV2AllFragment)state[0]), aspect.ArgConverter.toInt(state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
