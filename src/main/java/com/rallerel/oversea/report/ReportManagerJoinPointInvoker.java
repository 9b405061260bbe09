/*
 * Wraps a captured ReportManager call for replay through JoinPointInvoker; args must hold the
 * manager and the join point at construction, and any Throwable from the advice escapes invoke.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportManagerJoinPointInvoker extends JoinPointInvoker {
    public ReportManagerJoinPointInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores t; forwards [0] ReportManager and [1] JoinPoint to adviseReportPvNoArgs; returns
     * null.
     */
    @Override
    public Object invoke(Object[] t) throws Throwable {

        ReportManager.adviseReportPvNoArgs((ReportManager) args[0], (JoinPoint) args[1]);
        return null;
	}
}
