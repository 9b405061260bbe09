package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Ignores its args parameter. Slot 0 of the array must hold the reporter and slot 1 the JoinPoint,
 * or the casts throw.
 */
public class IsReportEnabledInvoker extends AroundClosure {
    public IsReportEnabledInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean result goes through Conversions.booleanObject before it is returned. Slot order: the
        // reporter, then the JoinPoint.
        return Conversions.booleanObject(NBBigDataReporter.isReportEnabled((NBBigDataReporter)state[0], (JoinPoint)state[1]));
    }
}
