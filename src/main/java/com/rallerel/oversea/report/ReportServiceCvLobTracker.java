/*
 * Replays ReportService.buildCvBundle from a five-slot args array (service, two Strings,
 * BaseCvLob, join point); it returns null, and Throwables from the call propagate.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServiceCvLobTracker extends JoinPointInvoker {
    public ReportServiceCvLobTracker(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t) throws Throwable {

        ReportService.buildCvBundle((ReportService) args[0], (String) args[1], (String) args[2], (BaseCvLob) args[3], (JoinPoint) args[4]);
        return null;
	}
}
