/*
 * Passes five slots to VodReportManager.reportPvData: the manager, three Strings from slots 1 to 3
 * in that order, and the JoinPoint in slot 4; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerThreeStringInvoker extends JoinPointInvoker {

    public ManagerThreeStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPvData((VodReportManager) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
