/*
 * AspectJ around-closure that passes its stored state to NBBigDataReporter.buildOfflineBeatParams
 * and ignores the arguments given to run.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfflineBeatParamsInvoker extends AroundClosure {

    public OfflineBeatParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = state;
        // The state array must hold the reporter first and the join point second, matching these
        // casts.
        return NBBigDataReporter.buildOfflineBeatParams(
                (NBBigDataReporter) args1[0],
                (JoinPoint) args1[1]);
    }

}
