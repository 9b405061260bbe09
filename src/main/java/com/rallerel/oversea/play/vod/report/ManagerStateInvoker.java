/*
 * Reads the manager and JoinPoint from the stored array and passes them to
 * VodReportManager.reportVvComplete2; the invoke parameter is unused, null returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerStateInvoker extends JoinPointInvoker {

    public ManagerStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVvComplete2((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
