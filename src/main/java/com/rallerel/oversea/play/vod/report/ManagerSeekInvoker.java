/*
 * Calls VodReportManager.markPlayStartTime with slot 0 cast to VodReportManager and slot 1 cast to
 * JoinPoint; the result is always null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerSeekInvoker extends JoinPointInvoker {

    public ManagerSeekInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.markPlayStartTime((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
