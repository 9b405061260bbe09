/*
 * Passes the manager in slot 0 and JoinPoint in slot 1 to VodReportManager.reportOutPlay, then
 * returns null whatever that call does.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerResumeInvoker extends JoinPointInvoker {

    public ManagerResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportOutPlay((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
