/*
 * Calls VodReportManager.reportVvError with the manager and JoinPoint taken from the stored array;
 * the invoke argument is ignored and null returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerRefreshInvoker extends JoinPointInvoker {

    public ManagerRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVvError((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
