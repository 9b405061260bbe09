/*
 * Replays ReportService.ReportHandler.adviseHandleMessage using the stored handler, Message and
 * join point; invoke's parameter is ignored, and any Throwable from the advice propagates.
 */
package com.rallerel.oversea.report;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportHandlerMessageInvoker extends JoinPointInvoker {

    public ReportHandlerMessageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) throws Throwable {

        ReportService.ReportHandler.adviseHandleMessage((ReportService.ReportHandler) args[0], (Message) args[1], (JoinPoint) args[2]);
        return null;
	}
}
