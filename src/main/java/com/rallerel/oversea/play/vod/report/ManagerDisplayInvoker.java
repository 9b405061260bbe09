/*
 * Forwards the stored manager and JoinPoint to VodReportManager.reportPlayVideoId; the array
 * passed to invoke is not read, only the one given to the constructor.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerDisplayInvoker extends JoinPointInvoker {

    public ManagerDisplayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VodReportManager.reportPlayVideoId((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
