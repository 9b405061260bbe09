/*
 * Reads the manager from slot 0 and the JoinPoint from slot 1 of the stored array and forwards
 * them to VodReportManager.reportPlayStop; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerDetailInvoker extends JoinPointInvoker {

    public ManagerDetailInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPlayStop((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
