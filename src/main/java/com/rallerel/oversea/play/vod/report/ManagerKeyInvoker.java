/*
 * Forwards the manager, slot 1 cast to String, and the JoinPoint in slot 2 to
 * VodReportManager.reportAuthRetry; declares throws Throwable, returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerKeyInvoker extends JoinPointInvoker {

    public ManagerKeyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportAuthRetry((VodReportManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
