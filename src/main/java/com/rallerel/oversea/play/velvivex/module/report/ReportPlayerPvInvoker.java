/*
 * Around-closure whose run passes state slots 0 (reporter) and 1 (JoinPoint) to
 * NBBigDataReporter.reportPlayerPv and returns null; its args are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportPlayerPvInvoker extends AroundClosure {
    public ReportPlayerPvInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBBigDataReporter.reportPlayerPv((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
