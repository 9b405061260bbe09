/*
 * Calls ShortsV2Fragment.reportAction_aroundBody with two Strings read from the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentReportActionCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentReportActionCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slots 1 and 2 are cast to String in the order the body declares them; slot 3 holds the
        // JoinPoint.
        ShortsV2Fragment.reportAction_aroundBody(((ShortsV2Fragment)state[0]), ((String)state[1]), ((String)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
