/*
 * Calls VodReportManager.reportPlayPause with the manager and JoinPoint read from the stored
 * array; the array handed to invoke is ignored.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerJumpInvoker extends JoinPointInvoker {

    public ManagerJumpInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPlayPause((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
