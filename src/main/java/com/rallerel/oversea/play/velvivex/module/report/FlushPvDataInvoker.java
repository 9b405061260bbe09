/*
 * Around-closure whose run passes state slots 0 (reporter) and 1 (JoinPoint) to
 * NBBigDataReporter.flushPvData, returning null; args are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlushPvDataInvoker extends AroundClosure {
    public FlushPvDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBBigDataReporter.flushPvData((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
