/*
 * Forwards the manager, slot 1 converted to long by ArgConverter, and the JoinPoint to
 * VodReportManager.reportFadSkipConsume, returning null afterwards.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerYieldInvoker extends JoinPointInvoker {

    public ManagerYieldInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportFadSkipConsume((VodReportManager) this.args[0], ArgConverter.toLong(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
