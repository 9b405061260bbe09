/*
 * Calls VodReportManager.reportOnlineConsumeAdvice with the manager, slot 1 converted to long by
 * ArgConverter, and the JoinPoint; invoke declares throws Throwable, returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerNumberInvoker extends JoinPointInvoker {

    public ManagerNumberInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportOnlineConsumeAdvice((VodReportManager) this.args[0], ArgConverter.toLong(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
