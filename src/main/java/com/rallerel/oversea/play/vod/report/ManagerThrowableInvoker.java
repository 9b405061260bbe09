/*
 * Calls VodReportManager.reportCdnFailed with the manager, slot 1 as int, slot 2 as Throwable,
 * slot 3 as boolean, then the JoinPoint; the Throwable comes before the boolean here, the reverse
 * of ManagerErrorInvoker.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerThrowableInvoker extends JoinPointInvoker {

    public ManagerThrowableInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportCdnFailed((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), (Throwable) this.args[2], ArgConverter.toBoolean(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
