/*
 * Calls VodReportManager.reportAdStart with the manager, slot 1 converted to int by ArgConverter,
 * and the JoinPoint in slot 2; the invoke argument is unused, null returned.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerHeartbeatInvoker extends JoinPointInvoker {

    public ManagerHeartbeatInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportAdStart((VodReportManager) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
