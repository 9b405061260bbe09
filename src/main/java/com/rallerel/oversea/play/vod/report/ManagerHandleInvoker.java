/*
 * Forwards slot 0 as VodReportManager and slot 1 as JoinPoint to VodReportManager.reportAuth;
 * invoke declares throws Throwable and yields null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerHandleInvoker extends JoinPointInvoker {

    public ManagerHandleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportAuth((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
