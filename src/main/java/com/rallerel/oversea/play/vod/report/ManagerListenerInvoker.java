/*
 * Unlike its neighbours, casts slot 0 to VodReportManager$1 and calls that type's
 * reportErrorAfterRun with it and the JoinPoint in slot 1; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerListenerInvoker extends JoinPointInvoker {

    public ManagerListenerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager$1.reportErrorAfterRun((VodReportManager$1) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
