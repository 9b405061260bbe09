/*
 * Passes the manager in slot 0 and the JoinPoint in slot 1 to VodReportManager.reportVvStart2,
 * then returns null regardless of what the call does.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerEventInvoker extends JoinPointInvoker {

    public ManagerEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVvStart2((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
