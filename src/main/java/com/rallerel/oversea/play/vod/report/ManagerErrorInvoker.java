/*
 * Forwards five slots to VodReportManager.netSnifferAdvice: the manager, an int from slot 1, a
 * boolean from slot 2, a Throwable from slot 3, and the JoinPoint; declares throws Throwable,
 * returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerErrorInvoker extends JoinPointInvoker {

    public ManagerErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.netSnifferAdvice((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), ArgConverter.toBoolean(this.args[2]), (Throwable) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
