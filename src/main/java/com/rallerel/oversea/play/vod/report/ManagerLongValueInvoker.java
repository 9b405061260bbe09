/*
 * Passes the manager, slot 1 converted to int by ArgConverter, and the JoinPoint in slot 2 to
 * VodReportManager.reportVod2Consume; the invoke parameter goes unused.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerLongValueInvoker extends JoinPointInvoker {

    public ManagerLongValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportVod2Consume((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
