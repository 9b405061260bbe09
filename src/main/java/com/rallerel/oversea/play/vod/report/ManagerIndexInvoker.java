/*
 * Passes the manager in slot 0 and the JoinPoint in slot 1 to VodReportManager.reportVideoPause,
 * then returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerIndexInvoker extends JoinPointInvoker {

    public ManagerIndexInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVideoPause((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
