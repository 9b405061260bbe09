/*
 * Lets AspectJ advice run VodReportManager.aroundBodyWithTwoLongsAndString as an AroundClosure,
 * taking every argument from the constructor's state array and ignoring the args passed to run.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportCInvoker extends AroundClosure {
    public ReportCInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state slots must hold the manager, two boxed ints, a String and the JoinPoint, in
        // that order; run always returns null.
        VodReportManager.aroundBodyWithTwoLongsAndString(
                (VodReportManager) state[0],
                Conversions.intValue(state[1]),
                Conversions.intValue(state[2]),
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
