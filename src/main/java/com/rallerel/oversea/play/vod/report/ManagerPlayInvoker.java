/*
 * Forwards the stored manager and JoinPoint to VodReportManager.reportVvError2; the array passed
 * to invoke is not consulted and null comes back.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerPlayInvoker extends JoinPointInvoker {

    public ManagerPlayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVvError2((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
