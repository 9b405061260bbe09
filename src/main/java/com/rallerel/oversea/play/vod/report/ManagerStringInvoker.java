/*
 * Calls VodReportManager.applyReportFpa with the manager, slot 1 cast to String, and the JoinPoint
 * in slot 2; a null String slot passes the cast unchanged.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerStringInvoker extends JoinPointInvoker {

    public ManagerStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.applyReportFpa((VodReportManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
