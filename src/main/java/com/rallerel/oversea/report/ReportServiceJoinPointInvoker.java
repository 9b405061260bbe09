/*
 * Passes stored args[0] as the ReportService and args[1] as the join point to
 * ReportService.adviseInitReporter, then returns null.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class  ReportServiceJoinPointInvoker extends JoinPointInvoker {
    public ReportServiceJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
	public Object invoke(Object[] t)  {

        ReportService.adviseInitReporter((ReportService) args[0], (JoinPoint) args[1]);

        return null;
    }
}
