/*
 * Forwards four stored args (service, String, BasePvLob and join point) to
 * ReportService.adviseHandleActionPv; the array handed to invoke is ignored and null is returned.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServicePvLobEventInvoker extends JoinPointInvoker {
    public ReportServicePvLobEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        ReportService.adviseHandleActionPv((ReportService) args[0], (String) args[1], (BasePvLob) args[2], (JoinPoint) args[3]);
        return null;
	}
}
