/*
 * Hands a VodReportManager and a JoinPoint, kept in the base class's array, to
 * VodReportManager.flushReport when invoked, and returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerActionInvoker extends JoinPointInvoker {

    public ManagerActionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.flushReport((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
