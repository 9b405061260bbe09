/*
 * Calls RalnotixTopNoticeDialog.InnerHandler.handleMessageBody with the stored handler, an
 * android.os.Message and the JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeInnerHandlerHandleMessageCall extends JoinPointInvoker {

    public TopNoticeInnerHandlerHandleMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the nested InnerHandler, not the dialog itself, and any Throwable from
        // handleMessageBody passes on to the caller.
        RalnotixTopNoticeDialog.InnerHandler.handleMessageBody((RalnotixTopNoticeDialog.InnerHandler) this.args[0],(Message) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
