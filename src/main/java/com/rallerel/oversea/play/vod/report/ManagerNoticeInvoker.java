/*
 * Forwards the stored manager and JoinPoint to VodReportManager.reportNetState and returns null;
 * only the constructor's array is read.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerNoticeInvoker extends JoinPointInvoker {

    public ManagerNoticeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportNetState((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
