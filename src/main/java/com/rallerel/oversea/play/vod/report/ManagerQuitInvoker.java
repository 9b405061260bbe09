/*
 * Casts slot 0 to VodReportManager and slot 1 to JoinPoint and hands both to
 * VodReportManager.reportContinueBack, returning null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerQuitInvoker extends JoinPointInvoker {

    public ManagerQuitInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportContinueBack((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
