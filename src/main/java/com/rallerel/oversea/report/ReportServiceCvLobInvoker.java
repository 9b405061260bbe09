/*
 * Unpacks five stored args into ReportService.adviseHandleActionCv: service, two Strings, a
 * BaseCvLob and the join point; the cast order must match the order in which args was built.
 */
package com.rallerel.oversea.report;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportServiceCvLobInvoker extends JoinPointInvoker {
    public ReportServiceCvLobInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        ReportService.adviseHandleActionCv((ReportService) args[0], (String) args[1], (String) args[2], (BaseCvLob) args[3], (JoinPoint) args[4]);
        return null;
	}
}
