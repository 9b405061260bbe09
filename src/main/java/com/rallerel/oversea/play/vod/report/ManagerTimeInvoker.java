/*
 * Forwards the manager, slot 1 converted to int by ArgConverter, and the JoinPoint in slot 2 to
 * VodReportManager.reportAdFinish; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerTimeInvoker extends JoinPointInvoker {

    public ManagerTimeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportAdFinish((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
