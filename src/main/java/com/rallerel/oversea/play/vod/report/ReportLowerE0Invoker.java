/*
 * Lets AspectJ advice run VodReportManager.aroundBodyWithoutArgs as an AroundClosure fed from the
 * state array; run always returns null.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportLowerE0Invoker extends AroundClosure {
    public ReportLowerE0Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the manager and state[1] the JoinPoint.
        VodReportManager.aroundBodyWithoutArgs(
                (VodReportManager) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
