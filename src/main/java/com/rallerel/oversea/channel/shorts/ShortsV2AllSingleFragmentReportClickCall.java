/*
 * Calls ShortsV2AllSingleFragment.reportClick_aroundBody with two Strings read from the inherited
 * state array.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

public class ShortsV2AllSingleFragmentReportClickCall extends aspect.JoinPointInvoker {
    public ShortsV2AllSingleFragmentReportClickCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) {
        // Slots 1 and 2 are cast to String in the order the body takes them; slot 3 must hold the
        // JoinPoint.
        ShortsV2AllSingleFragment.reportClick_aroundBody(((ShortsV2AllSingleFragment)state[0]), ((String)state[1]), ((String)state[2]), ((JoinPoint)state[3]));
        return null;
    }
}
