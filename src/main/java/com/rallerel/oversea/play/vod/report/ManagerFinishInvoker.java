/*
 * Forwards the stored manager and JoinPoint to VodReportManager.resetState; the array given to
 * invoke is unused and the result is null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerFinishInvoker extends JoinPointInvoker {

    public ManagerFinishInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.resetState((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
