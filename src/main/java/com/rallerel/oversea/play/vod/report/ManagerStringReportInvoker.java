/*
 * Forwards the manager, slot 1 cast to String, and the JoinPoint in slot 2 to
 * VodReportManager.reportStatsEnd; the invoke argument is ignored and null returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerStringReportInvoker extends JoinPointInvoker {

    public ManagerStringReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportStatsEnd((VodReportManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
