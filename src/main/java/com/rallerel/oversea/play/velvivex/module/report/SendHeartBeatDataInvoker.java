/*
 * Around-closure whose run passes state slots 0 (reporter) and 1 (JoinPoint) to
 * NBBigDataReporter.sendHeartBeatData and returns null; its args are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendHeartBeatDataInvoker extends AroundClosure {
    public SendHeartBeatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBBigDataReporter.sendHeartBeatData((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
