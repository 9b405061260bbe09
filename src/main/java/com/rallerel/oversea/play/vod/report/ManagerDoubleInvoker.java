/*
 * Calls VodReportManager.reportStopPlay with the manager, slot 1 converted to boolean, and the
 * JoinPoint in slot 2; invoke declares throws Throwable and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerDoubleInvoker extends JoinPointInvoker {

    public ManagerDoubleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportStopPlay((VodReportManager) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
