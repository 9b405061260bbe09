/*
 * Forwards the stored manager and JoinPoint to VodReportManager.markVideoShown; invoke reads only
 * the constructor's array and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerRetryInvoker extends JoinPointInvoker {

    public ManagerRetryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.markVideoShown((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
