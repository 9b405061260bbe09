/*
 * Replays ReportService.buildPvFromBackBundle from the stored args (service, String, BasePvLob,
 * join point); invoke declares Throwable, so failures inside the call reach the caller unchanged.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServicePvLobSendInvoker extends JoinPointInvoker {
    public ReportServicePvLobSendInvoker(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t) throws Throwable {

        ReportService.buildPvFromBackBundle((ReportService) args[0], (String) args[1], (BasePvLob) args[2], (JoinPoint) args[3]);
        return null;
	}
}
