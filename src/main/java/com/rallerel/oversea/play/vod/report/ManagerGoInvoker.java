/*
 * Calls VodReportManager.reportHeartbeat with the manager in slot 0 and the JoinPoint in slot 1;
 * declared to throw Throwable and always returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerGoInvoker extends JoinPointInvoker {

    public ManagerGoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportHeartbeat((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
