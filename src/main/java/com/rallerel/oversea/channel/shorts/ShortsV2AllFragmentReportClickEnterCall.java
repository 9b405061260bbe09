/*
 * Calls ShortsV2AllFragment.reportClickEnter_aroundBody with an int argument read from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllFragmentReportClickEnterCall extends aspect.JoinPointInvoker {
    public ShortsV2AllFragmentReportClickEnterCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 1 is converted by aspect.ArgConverter.toInt into the int parameter; slots 0 and 2
        // are the target and the JoinPoint.
        ShortsV2AllFragment.reportClickEnter_aroundBody(((ShortsV2AllFragment)state[0]), aspect.ArgConverter.toInt(state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
