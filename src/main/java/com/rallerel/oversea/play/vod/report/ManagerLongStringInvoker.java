/*
 * Forwards the manager, slot 1 converted to int, two Strings from slots 2 and 3, and the JoinPoint
 * to VodReportManager.reportErrorRetryLast; declares throws Throwable and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerLongStringInvoker extends JoinPointInvoker {

    public ManagerLongStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportErrorRetryLast((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
