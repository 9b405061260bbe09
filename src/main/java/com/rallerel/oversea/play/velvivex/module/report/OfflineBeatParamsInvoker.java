package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

/**
 * Calls buildOfflineBeatParams with the stored reporter and join point, in that order.
 */
public class OfflineBeatParamsInvoker extends y00.a_2 {

    public OfflineBeatParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = a;
        return NBBigDataReporter.buildOfflineBeatParams(
                (NBBigDataReporter) args1[0],
                (JoinPoint) args1[1]);
    }

}
