/*
 * Calls VodReportManager.reportAdConsume with the manager, slot 1 converted to long by
 * ArgConverter, and the JoinPoint in slot 2; the invoke parameter is unused.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerWaitInvoker extends JoinPointInvoker {

    public ManagerWaitInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportAdConsume((VodReportManager) this.args[0], ArgConverter.toLong(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
