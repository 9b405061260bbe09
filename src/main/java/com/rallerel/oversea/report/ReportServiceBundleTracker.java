/*
 * Forwards the stored service, Bundle and join point to ReportService.adviseRouteBundle; invoke
 * ignores its own parameter, returns null and declares Throwable, so advice failures propagate.
 */
package com.rallerel.oversea.report;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServiceBundleTracker extends JoinPointInvoker {
    public ReportServiceBundleTracker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) throws Throwable {

        ReportService.adviseRouteBundle((ReportService) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
	}
}
