/*
 * Calls VodReportManager.executeInBackground with the manager, slot 1 as int, slot 2 as boolean,
 * slot 3 cast to Throwable and the JoinPoint in slot 4; returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerFailureInvoker extends JoinPointInvoker {

    public ManagerFailureInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.executeInBackground((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), ArgConverter.toBoolean(this.args[2]), (Throwable) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
