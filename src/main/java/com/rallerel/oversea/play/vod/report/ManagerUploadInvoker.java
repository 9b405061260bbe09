/*
 * Calls VodReportManager.reportCdnRequest with the stored manager and JoinPoint; invoke declares
 * throws Throwable and always returns null.
 */
package com.rallerel.oversea.play.vod.report;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ManagerUploadInvoker extends JoinPointInvoker {

    public ManagerUploadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        VodReportManager.reportCdnRequest((VodReportManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
