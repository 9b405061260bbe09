/*
 * Invoker that unpacks the array built in GoogleInstallReport.report, in the same order, and calls
 * GoogleInstallReport.doReport with it. It ignores run's argument and returns null.
 */
package com.rallerel.oversea.starter.googleinstall;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoReportCall extends JoinPointInvoker {

    public DoReportCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        GoogleInstallReport.doReport((GoogleInstallReport) state[0], ArgConverter.unboxBoolean(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
