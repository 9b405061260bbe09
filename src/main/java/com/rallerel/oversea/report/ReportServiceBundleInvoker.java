/*
 * Replays ReportService.postMessage with the stored service, Bundle and join point; a type
 * mismatch at any index throws ClassCastException before the call happens.
 */
package com.rallerel.oversea.report;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServiceBundleInvoker extends JoinPointInvoker {
    public ReportServiceBundleInvoker(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t)  {

      	ReportService.postMessage((ReportService) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
	}
}
