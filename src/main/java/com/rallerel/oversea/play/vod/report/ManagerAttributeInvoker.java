/*
 * Forwards four stored slots to VodReportManager.reportAdSkipConsume: the manager, slot 1 turned
 * into an int and slot 2 into a long by ArgConverter, then the JoinPoint; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerAttributeInvoker extends JoinPointInvoker {

    public ManagerAttributeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportAdSkipConsume((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), ArgConverter.toLong(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
