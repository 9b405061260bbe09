/*
 * Forwards a captured call to MainActivity.reportPvSource, passing the activity from state[0] and
 * the JoinPoint from state[1]; invoke ignores its args and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityReportPvSource extends AdviceBase {
    public CallMainActivityReportPvSource(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.reportPvSource(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
