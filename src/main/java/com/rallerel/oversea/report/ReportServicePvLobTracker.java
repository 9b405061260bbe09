/*
 * Unpacks the service, String, BasePvLob and join point from the stored args into
 * ReportService.adviseHandleActionPvFromBack; a wrong type in any slot throws ClassCastException.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServicePvLobTracker extends JoinPointInvoker {
    public ReportServicePvLobTracker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        ReportService.adviseHandleActionPvFromBack((ReportService) args[0], (String) args[1], (BasePvLob) args[2], (JoinPoint) args[3]);
        return null;
	}
}
