/*
 * Forwards the manager and JoinPoint to VodReportManager.reportPlayUrlSuccess; because invoke
 * declares throws Throwable, checked exceptions from that call may propagate to the caller.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerForwardInvoker extends JoinPointInvoker {

    public ManagerForwardInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportPlayUrlSuccess((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
