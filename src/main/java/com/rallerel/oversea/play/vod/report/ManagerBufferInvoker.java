/*
 * Forwards the manager and JoinPoint to VodReportManager.reportPlayHeartbeat; invoke is declared
 * to throw Throwable, so checked exceptions from that call can pass straight up.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerBufferInvoker extends JoinPointInvoker {

    public ManagerBufferInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
            VodReportManager.reportPlayHeartbeat((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
