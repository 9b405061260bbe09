/*
 * Reads the manager and the JoinPoint from the stored array and passes them to
 * VodReportManager.reportRenderStart; the invoke parameter is ignored, null is returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerGroupInvoker extends JoinPointInvoker {

    public ManagerGroupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportRenderStart((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
