/*
 * Calls ShortsV2Fragment.reportActionDetail_aroundBody with three Strings from the inherited state
 * array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2FragmentReportActionDetailCall extends aspect.JoinPointInvoker {
    public ShortsV2FragmentReportActionDetailCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots 1 to 3 are cast to String and slot 4 to JoinPoint; run's throws Throwable lets the
        // body's exceptions reach the caller.
        ShortsV2Fragment.reportActionDetail_aroundBody(((ShortsV2Fragment)state[0]), ((String)state[1]), ((String)state[2]), ((String)state[3]), ((JoinPoint)state[4]));
        return null;
    }
}
