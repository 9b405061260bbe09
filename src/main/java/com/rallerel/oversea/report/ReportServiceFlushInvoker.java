/*
 * Calls ReportService.adviseInitHandlerThread with the stored service and join point, ignoring
 * invoke's parameter and returning null.
 */
package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServiceFlushInvoker extends JoinPointInvoker {
    public ReportServiceFlushInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        ReportService.adviseInitHandlerThread((ReportService) args[0], (JoinPoint) args[1]);
        return null;
	}
}
