/*
 * Calls ReportService.buildPvBundle with the stored args in the order service, String, BasePvLob,
 * join point; invoke's own array is unused, it returns null, and Throwables propagate.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServicePvLobUploadInvoker extends JoinPointInvoker {
    public ReportServicePvLobUploadInvoker(Object[] args) {
        super(args);
    }

	@Override
	public Object invoke(Object[] t) throws Throwable {

        ReportService.buildPvBundle((ReportService) args[0], (String) args[1], (BasePvLob) args[2], (JoinPoint) args[3]);
        return null;
	}
}
