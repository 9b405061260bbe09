/*
 * Forwards the manager and JoinPoint to VodReportManager.reportPlayStart; invoke declares throws
 * Throwable, so checked exceptions from that call may reach the caller.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerStartInvoker extends JoinPointInvoker {

    public ManagerStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportPlayStart((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
