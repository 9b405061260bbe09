/*
 * Reads the manager from slot 0 and the JoinPoint from slot 1 and calls
 * VodReportManager.reportCancelConsume with them; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerPauseInvoker extends JoinPointInvoker {

    public ManagerPauseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportCancelConsume((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
