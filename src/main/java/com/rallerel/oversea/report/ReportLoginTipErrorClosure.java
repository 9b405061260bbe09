/*
 * Passes args[0] through ArgConverter.convert and args[1] as the join point to
 * LoginUeecReportUtil.adviseReportLoginTipError; the array given to invoke goes unused.
 */
package com.rallerel.oversea.report;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportLoginTipErrorClosure extends JoinPointInvoker {
    public ReportLoginTipErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        LoginUeecReportUtil.adviseReportLoginTipError(ArgConverter.convert(args[0]), (JoinPoint) args[1]);
        return null;
	}
}
