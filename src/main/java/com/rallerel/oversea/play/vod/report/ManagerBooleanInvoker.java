/*
 * Calls VodReportManager.reportCdnStart with the manager from slot 0, slot 1 converted to boolean
 * by ArgConverter, and the JoinPoint from slot 2; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerBooleanInvoker extends JoinPointInvoker {

    public ManagerBooleanInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportCdnStart((VodReportManager) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
