/*
 * Casts slot 0 to VodReportManager and slot 1 to JoinPoint and calls
 * VodReportManager.reportVideoEnd with them, returning null afterwards.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerFlagInvoker extends JoinPointInvoker {

    public ManagerFlagInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVideoEnd((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
