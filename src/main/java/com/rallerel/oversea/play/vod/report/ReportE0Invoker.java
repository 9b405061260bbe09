/*
 * Lets AspectJ advice run VodReportManager.aroundBodyWithFlag as an AroundClosure, taking every
 * argument from the constructor's state array and ignoring the args passed to run.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportE0Invoker extends AroundClosure {
    public ReportE0Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots must hold the manager, an int, a String, a boolean, an int and the
        // JoinPoint, in that order, unboxed through Conversions; the result is always null.
        VodReportManager.aroundBodyWithFlag(
                (VodReportManager) state[0],
                Conversions.intValue(state[1]),
                (String) state[2],
                Conversions.booleanValue(state[3]),
                Conversions.intValue(state[4]),
                (JoinPoint) state[5]
        );
        return null;
    }
}
