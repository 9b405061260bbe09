/*
 * Calls VodReportManager.reportVideoPlayStart with the manager in slot 0 and the JoinPoint in slot
 * 1; the invoke parameter is ignored and null returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerCounterInvoker extends JoinPointInvoker {

    public ManagerCounterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVideoPlayStart((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
