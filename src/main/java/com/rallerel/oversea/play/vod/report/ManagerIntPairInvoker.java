/*
 * Forwards five slots to VodReportManager.reportLocalPlay: the manager, slots 1 and 2 each
 * converted to int by ArgConverter, slot 3 cast to String, and the JoinPoint; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerIntPairInvoker extends JoinPointInvoker {

    public ManagerIntPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportLocalPlay((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]), (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
