/*
 * On invoke, slot 0 is cast to VodReportManager and slot 1 to JoinPoint, and both are passed to
 * VodReportManager.sendPvDataAdvice; the result is always null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerAspectInvoker extends JoinPointInvoker {

    public ManagerAspectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.sendPvDataAdvice((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
