/*
 * Calls VodReportManager.reportPlayRetry with the manager, slots 1 and 2 both converted to int by
 * ArgConverter, and the JoinPoint in slot 3; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerLongPairInvoker extends JoinPointInvoker {

    public ManagerLongPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPlayRetry((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
