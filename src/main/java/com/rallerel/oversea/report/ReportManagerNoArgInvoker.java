/*
 * Forwards the stored ReportManager and join point to ReportManager.adviseUpdateReportParams and
 * returns null, ignoring the array handed to invoke.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportManagerNoArgInvoker extends JoinPointInvoker {
    public ReportManagerNoArgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        ReportManager.adviseUpdateReportParams((ReportManager) args[0], (JoinPoint) args[1]);
        return null;
	}
}
