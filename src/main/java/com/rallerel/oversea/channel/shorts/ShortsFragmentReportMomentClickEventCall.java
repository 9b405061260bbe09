/*
 * Calls ShortsFragment.reportMomentClickEvent_aroundBody with an int argument read from the
 * inherited state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentReportMomentClickEventCall extends aspect.JoinPointInvoker {
    public ShortsFragmentReportMomentClickEventCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slot 1 becomes the int parameter through aspect.ArgConverter.toInt; slot 0 is the target
        // and slot 2 the JoinPoint.
        ShortsFragment.reportMomentClickEvent_aroundBody(((ShortsFragment)state[0]), aspect.ArgConverter.toInt(state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
